/*
 * Checks the wallet and verification calls of UserDP, AuthDP and BankDP, always as a logged-in
 * user because the @Before method calls login() before each test. Each test compares the returned
 * value with the default reply. It checks the form or query sent, whose field order is fixed and
 * is compared whole with endsWith.
 */
package com.beltalin.kppw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltalin.kppw.dataprocess.AuthDP;
import com.beltalin.kppw.dataprocess.BankDP;
import com.beltalin.kppw.dataprocess.UserDP;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;

/** Jobs 12 to 18: wallet and verification. */
public class WalletTest extends BackendTest {

    @Before
    public void loginFirst() {
        login();
    }

    @Test
    public void balanceAndMoneyConfigAreRead() {
        assertEquals("12.50", UserDP.getBalance(context));
        // The balance request is a GET with the token in its query string.
        assertTrue(sent("pay/balance").startsWith("GET /pay/balance?token=tok1"));
        assertEquals("2", UserDP.getMoneyConfig(context).get("withdrawals"));
    }

    @Test
    public void cashOutSendsItsForm() {
        // postCashOut returns the code and message and sends its four strings after the token as
        // cash, cashout_type, cashout_account and alternate_password.
        assertArrayEquals(new String[]{"1000", "提现成功"}, UserDP.postCashOut("10", "alipay", "138", "pp", context));
        assertTrue(sent("pay/cashOut").endsWith("\ntoken=tok1&cash=10&cashout_type=alipay&cashout_account=138&alternate_password=pp"));
    }

    @Test
    public void financeRecordsAreListed() {
        // getFinanceList sends its first int as page and its second as timeStatus.
        List<Map> list = UserDP.getFinanceList(2, 1, context);
        assertEquals(1, list.size());
        assertEquals("alipay", list.get(0).get("pay_type"));
        assertTrue(sent("pay/financeList").contains("page=2"));
        assertTrue(sent("pay/financeList").contains("timeStatus=1"));
    }

    @Test
    public void linkedAccountsAreMaskedAndCleaned() {
        Map alipay = (Map) UserDP.getAlipayAccount(context).get(0);
        assertEquals("13812345678", alipay.get("account"));
        // account11 is a masked copy of account: here the first four digits stay and the other
        // seven show as asterisks.
        assertEquals("1381*******", alipay.get("account11"));
        Map bank = (Map) UserDP.getBankAccount(context).get(0);
        assertEquals("", bank.get("realname"));
        assertEquals("(北京支行)", bank.get("deposit_name"));
        assertEquals("6222", bank.get("account"));
    }

    @Test
    public void alipayIsAddedListedWithLabelsAndVerified() {
        // addAlipay sends the account twice, as typed and as confirmation, followed by the token.
        assertArrayEquals(new String[]{"1000", "提交成功"}, AuthDP.addAlipay("A", "a@b.c", "a@b.c", context));
        assertTrue(sent("auth/alipayAuth").endsWith("\nalipayName=A&alipayAccount=a@b.c&confirmAlipayAccount=a@b.c&token=tok1"));
        List<Map> list = AuthDP.alipayAuthList(context);
        // alipayAuthList adds a status_string label to each entry. The default reply's four
        // entries give four different labels in list order.
        assertEquals(Arrays.asList("待打款", "确认金额", "已认证", "认证失败"), Arrays.asList(
                list.get(0).get("status_string"), list.get(1).get("status_string"),
                list.get(2).get("status_string"), list.get(3).get("status_string")));
        // In this list alipay_account itself comes back masked the same way as account11 above.
        assertEquals("1381*******", list.get(0).get("alipay_account"));
        assertArrayEquals(new String[]{"1000", "认证成功"}, AuthDP.verifyAlipayAuthCash("0.1", "1", context));
        assertTrue(sent("auth/verifyAlipayAuthCash").endsWith("\ntoken=tok1&cash=0.1&auth_id=1"));
    }

    @Test
    public void realNameSendsTheThirdImageOnlyForType1() throws Exception {
        String front = image("front.png");
        String back = image("back.png");
        String hand = image("hand.png");
        // realNameAuth takes the name, card number, three image paths and a type. The front and
        // back pictures are always uploaded as files.
        assertArrayEquals(new String[]{"1000", "提交成功"}, AuthDP.realNameAuth("张三", "110", front, back, hand, "1", context));
        String multipart = sent("auth/realnameAuth");
        assertTrue(multipart.contains("img front.png"));
        assertTrue(multipart.contains("img back.png"));
        // The hand-held picture is uploaded as validation_img only for type "1", and type "2"
        // leaves that part out.
        assertTrue(multipart.contains("name=\"validation_img\"; filename=\"hand.png\""));
        assertTrue(multipart.contains("张三"));
        AuthDP.realNameAuth("张三", "110", front, back, hand, "2", context);
        assertFalse(sent("auth/realnameAuth").contains("validation_img"));
        assertEquals("110", AuthDP.realnameAuthInfo(context).get("card_number"));
    }

    @Test
    public void bankCardIsAddedListedWithLabelsAndVerified() {
        // addBank sends the deposit name, bank, account and confirmation, then the token.
        assertArrayEquals(new String[]{"1000", "提交成功"}, BankDP.addBank("d", "工行", "6222", "6222", context));
        assertTrue(sent("auth/bankAuth").endsWith("\ndepositName=d&bankname=工行&bankAccount=6222&confirmBankAccount=6222&token=tok1"));
        List<Map> list = BankDP.getBankList(context);
        // Bank entries add a fifth label for a state that the Alipay list does not show.
        assertEquals(Arrays.asList("待打款", "确认金额", "已认证", "认证失败", "异常"), Arrays.asList(
                list.get(0).get("status_string"), list.get(1).get("status_string"), list.get(2).get("status_string"),
                list.get(3).get("status_string"), list.get(4).get("status_string")));
        // getBankName returns plain name strings, not maps.
        assertEquals(Arrays.asList("工商银行", "建设银行"), BankDP.getBankName(context));
        assertArrayEquals(new String[]{"1000", "认证成功"}, BankDP.verifyBankAuthCash("0.1", "1", context));
        assertTrue(sent("auth/verifyBankAuthCash").endsWith("\ntoken=tok1&cash=0.1&auth_id=1"));
    }
}
