// placeholder: AnswerQYActivity (owned by #9); the given AnswerQYActivity.kt replaces this file at merge
package com.garrilix.answer.mvvm.ui.activity

import androidx.appcompat.app.AppCompatActivity

class AnswerQYActivity : AppCompatActivity()
