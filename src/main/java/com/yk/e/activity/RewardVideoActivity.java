package com.yk.e.activity;

public class RewardVideoActivity extends com.yk.e.activity.BaseVideoActivity {
}
