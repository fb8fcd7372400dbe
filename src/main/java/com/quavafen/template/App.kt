package com.quavafen.template

import android.app.Application

class App : Application()
