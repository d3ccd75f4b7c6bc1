/*
 * Provides key code numbers for a HID keyboard through static methods, each returning a constant
 * with no state or side effects. Ordinary keys return usage codes, while the modifier methods
 * return single-bit masks. The two groups therefore share numbers, so a value only has meaning
 * once the caller knows whether it goes in a modifier field or a key field.
 */
package com.selbevia.server;

@MySDK(desc = "HID按键码")
public class keycode {
    @MySDK(desc = "Escape键")
    public static int Escape() {
        return 0x29;
    }

    /**
     * Digit keys run consecutively from Num1 at 0x1e to Num9 at 0x26, so digit n from 1 to 9 maps
     * to 0x1d + n; for example 5 gives 0x1d + 5 = 0x22.
     */
    @MySDK(desc = "键1 或 !")
    public static int Num1() {
        return 0x1e;
    }

    @MySDK(desc = "键2 或 @")
    public static int Num2() {
        return 0x1f;
    }

    @MySDK(desc = "键3 或 #")
    public static int Num3() {
        return 0x20;
    }

    @MySDK(desc = "键4 或 $")
    public static int Num4() {
        return 0x21;
    }

    @MySDK(desc = "键5 或 %")
    public static int Num5() {
        return 0x22;
    }

    @MySDK(desc = "键6 或 ^")
    public static int Num6() {
        return 0x23;
    }

    @MySDK(desc = "键7 或 &")
    public static int Num7() {
        return 0x24;
    }

    @MySDK(desc = "键8 或 *")
    public static int Num8() {
        return 0x25;
    }

    @MySDK(desc = "键9 或 (")
    public static int Num9() {
        return 0x26;
    }

    /**
     * Num0 follows Num9 at 0x27 rather than preceding Num1, so the 0x1d + n rule does not cover
     * zero.
     */
    @MySDK(desc = "键0 或 )")
    public static int Num0() {
        return 0x27;
    }

    /**
     * For the punctuation keys, each description pairs the plain character with its shifted one,
     * and the method returns a single code for both.
     */
    @MySDK(desc = "波浪符 或 ~")
    public static int Tilde() {
        return 0x35;
    }

    @MySDK(desc = "左方括号 或 {")
    public static int LeftBracket() {
        return 0x2F;
    }

    @MySDK(desc = "右方括号 或 }")
    public static int RightBracket() {
        return 0x30;
    }

    @MySDK(desc = "反斜杠 或 |")
    public static int Backslash() {
        return 0x31;
    }

    @MySDK(desc = "分号 或 :")
    public static int Semicolon() {
        return 0x33;
    }

    @MySDK(desc = "单引号 或 \"")
    public static int Quote() {
        return 0x34;
    }

    @MySDK(desc = "逗号 或 <")
    public static int Comma() {
        return 0x36;
    }

    @MySDK(desc = "句号 或 >")
    public static int Period() {
        return 0x37;
    }

    @MySDK(desc = "斜杠 或 ?")
    public static int Slash() {
        return 0x38;
    }

    @MySDK(desc = "减号 或 _")
    public static int Minus() {
        return 0x2D;
    }

    @MySDK(desc = "等号 或 +")
    public static int Equal() {
        return 0x2E;
    }

    /**
     * Enter, Backspace, Tab and Space sit at 0x28 to 0x2C, directly after Num0 and before Minus at
     * 0x2D.
     */
    @MySDK(desc = "回车键")
    public static int Enter() {
        return 0x28;
    }

    @MySDK(desc = "退格键")
    public static int Backspace() {
        return 0x2A;
    }

    @MySDK(desc = "Tab键")
    public static int Tab() {
        return 0x2B;
    }

    @MySDK(desc = "空格键")
    public static int Space() {
        return 0x2C;
    }

    /**
     * Letters are consecutive from A at 0x04 to Z at 0x1D, so a letter's code is 0x04 plus its
     * offset from A; H is offset 7, giving 0x0B.
     */
    @MySDK(desc = "键A")
    public static int A() {
        return 0x04;
    }

    @MySDK(desc = "键B")
    public static int B() {
        return 0x05;
    }

    @MySDK(desc = "键C")
    public static int C() {
        return 0x06;
    }

    @MySDK(desc = "键D")
    public static int D() {
        return 0x07;
    }

    @MySDK(desc = "键E")
    public static int E() {
        return 0x08;
    }

    @MySDK(desc = "键F")
    public static int F() {
        return 0x09;
    }

    @MySDK(desc = "键G")
    public static int G() {
        return 0x0A;
    }

    @MySDK(desc = "键H")
    public static int H() {
        return 0x0B;
    }

    @MySDK(desc = "键I")
    public static int I() {
        return 0x0C;
    }

    @MySDK(desc = "键J")
    public static int J() {
        return 0x0D;
    }

    @MySDK(desc = "键K")
    public static int K() {
        return 0x0E;
    }

    @MySDK(desc = "键L")
    public static int L() {
        return 0x0F;
    }

    @MySDK(desc = "键M")
    public static int M() {
        return 0x10;
    }

    @MySDK(desc = "键N")
    public static int N() {
        return 0x11;
    }

    @MySDK(desc = "键O")
    public static int O() {
        return 0x12;
    }

    @MySDK(desc = "键P")
    public static int P() {
        return 0x13;
    }

    @MySDK(desc = "键Q")
    public static int Q() {
        return 0x14;
    }

    @MySDK(desc = "键R")
    public static int R() {
        return 0x15;
    }

    @MySDK(desc = "键S")
    public static int S() {
        return 0x16;
    }

    @MySDK(desc = "键T")
    public static int T() {
        return 0x17;
    }

    @MySDK(desc = "键U")
    public static int U() {
        return 0x18;
    }

    @MySDK(desc = "键V")
    public static int V() {
        return 0x19;
    }

    @MySDK(desc = "键W")
    public static int W() {
        return 0x1A;
    }

    @MySDK(desc = "键X")
    public static int X() {
        return 0x1B;
    }

    @MySDK(desc = "键Y")
    public static int Y() {
        return 0x1C;
    }

    @MySDK(desc = "键Z")
    public static int Z() {
        return 0x1D;
    }

    /**
     * Modifier values are single bits from 0x01 to 0x80, so several can be combined with bitwise
     * OR; LCtrl | LShift gives 0x03.
     */
    @MySDK(desc = "左Ctrl")
    public static int LCtrl() {
        return 0x01;
    }

    @MySDK(desc = "左Shift")
    public static int LShift() {
        return 0x02;
    }

    /**
     * LAlt returns 0x04, the same number as A, so the two cannot be told apart by value alone.
     */
    @MySDK(desc = "左Alt")
    public static int LAlt() {
        return 0x04;
    }

    @MySDK(desc = "左GUI (例如Windows/Command键)")
    public static int Lwin() {
        return 0x08;
    }
    /**
     * Each right-hand modifier is its left counterpart shifted left by four bits, so LCtrl 0x01
     * becomes RCtrl 0x10 and Lwin 0x08 becomes RGUI 0x80.
     */
    @MySDK(desc = "右Ctrl")
    public static int RCtrl() {
        return 0x10;
    }


    @MySDK(desc = "右Shift")
    public static int RShift() {
        return 0x20;
    }

    @MySDK(desc = "右Alt")
    public static int RAlt() {
        return 0x40;
    }

    @MySDK(desc = "右GUI (例如Windows/Command键)")
    public static int RGUI() {
        return 0x80;
    }

    /**
     * Arrow codes are written in decimal: RightArrow 79, LeftArrow 80, DownArrow 81 and UpArrow 82
     * are 0x4F to 0x52 in hex.
     */
    @MySDK(desc = "向左箭头")
    public static int LeftArrow() {
        return 80;
    }

    @MySDK(desc = "向上箭头")
    public static int UpArrow() {
        return 82;
    }

    @MySDK(desc = "向右箭头")
    public static int RightArrow() {
        return 79;
    }

    @MySDK(desc = "向下箭头")
    public static int DownArrow() {
        return 81;
    }

    /**
     * Delete is 0x4c, which is 76 in decimal, three below RightArrow.
     */
    @MySDK(desc = "删除键")
    public static int Delete() {
        return 0x4c;
    }
}
