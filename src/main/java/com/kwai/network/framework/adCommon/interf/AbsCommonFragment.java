package com.kwai.network.framework.adCommon.interf;

import androidx.fragment.app.Fragment;

/** The base of the SDK's full-screen ad pages, which AllianceEmptyShellActivity hosts. */
public abstract class AbsCommonFragment extends Fragment {
}
