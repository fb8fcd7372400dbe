package com.obraren.weather.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The weather module's page; here only its type, which the hot-start ad manager checks against.
 */
public class CalendarDetailActivity extends AppCompatActivity {
}
