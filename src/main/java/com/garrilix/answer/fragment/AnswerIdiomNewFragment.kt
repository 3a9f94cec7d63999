// placeholder: AnswerIdiomNewFragment (owned by #9)
package com.garrilix.answer.fragment

import androidx.fragment.app.Fragment

class AnswerIdiomNewFragment : Fragment()
