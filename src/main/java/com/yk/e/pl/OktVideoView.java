package com.yk.e.pl;

public class OktVideoView {
}
