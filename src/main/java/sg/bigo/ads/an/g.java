package sg.bigo.ads.an;

import android.content.Context;

/** g: the app and device facts that every request sends (request2.d holds them). */
public interface g {
    String a();
    String b();
    String c();
    int d();
    String e();
    String i();
    String j();
    String k();
    String l();
    String m();
    String o();
    int p();
    String q();
    String r();
    String s();
    String t();
    String y();
    String A();
    String B();
    String C();
    long D();
    String E();
    String G();
    String Q();
    String R();
    String S();
    String T();
    String X();
    String aa();
    int ab();
    String ae();
    Context af();
    boolean ag();
    int ah();
    boolean ai();
    int av();
}
