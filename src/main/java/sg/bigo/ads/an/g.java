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
    int l();
    String m();
    String o();
    String p();
    String q();
    String r();
    String s();
    String t();
    String y();
    String A();
    String B();
    String C();
    long D();
    int E();
    String G();
    String Q();
    String R();
    String S();
    String T();
    String X();
    String aa();
    String ab();
    String ae();
    Context af();
    boolean ag();
    String ah();
    boolean ai();
    String av();
}
