/*
 * Mutable holder of four ints and one string, used as request info. Getters and setters are paired
 * by letter but not by field name: d()/d(int) use field a, b()/b(int) use d, a()/a(int) use e,
 * c()/c(int) use c, and e()/a(String) use b. Unset ints stay 0.
 */
package com.mbridge.msdk.splash.request;

import com.SigL360;

import evbelor.vfito.StringFormatter;

public class f {
    private int a;
    private String b;
    private int c;
    private int d;
    private int e;

    public int a() {
        return this.e;
    }

    public void a(int i) {
        this.e = i;
    }

    public void a(String value) {
        this.b = value;
    }

    public int b() {
        return this.d;
    }

    public void b(int i) {
        this.d = i;
    }

    public int c() {
        return this.c;
    }

    public void c(int i) {
        this.c = i;
    }

    public int d() {
        return this.a;
    }

    public void d(int i) {
        this.a = i;
    }

    public String e() {
        return this.b;
    }

    @Override
    public String toString() {
        // Prints the fields in the order a, b, c, d, e and ends with '}'.
        return StringFormatter.appendAndBuild(new StringBuilder(SigL360.d(15390)).append(this.a).append(SigL360.d(15391)).append(this.b).append(SigL360.d(15392)).append(this.c).append(SigL360.d(15393)).append(this.d).append(SigL360.d(15394)), this.e, '}');
    }
}
