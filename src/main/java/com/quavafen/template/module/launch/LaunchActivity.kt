/*
 * Starts LaunchAdActivity and finishes at once, so this activity does not stay in the back stack.
 */
package com.quavafen.template.module.launch

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class LaunchActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startActivity(Intent(this, LaunchAdActivity::class.java))
        finish()
    }
}
