// placeholder: UserWalletFragment (owned by #11)
package com.garrilix.answer.mvvm.ui.fragment

import androidx.fragment.app.Fragment

class UserWalletFragment : Fragment()
