package com.quavafen.template.module.launch

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.quavafen.template.databinding.ActivityLaunchAdBinding
import com.quavafen.template.module.main.MainActivity

class LaunchAdActivity : AppCompatActivity() {

    private lateinit var binding: ActivityLaunchAdBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLaunchAdBinding.inflate(layoutInflater)
        setContentView(binding.root)
        goMain()
    }

    private fun goMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
