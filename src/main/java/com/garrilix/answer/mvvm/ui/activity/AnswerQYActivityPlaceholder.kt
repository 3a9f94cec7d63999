// placeholder: AnswerQYActivity (owned by #9)
package com.garrilix.answer.mvvm.ui.activity

import androidx.appcompat.app.AppCompatActivity

class AnswerQYActivity : AppCompatActivity()
