/*
 * Callback interface reporting a version string on success or on failure.
 */
package com.caltefen.www.utils.languageUtils.intertaces;

public interface ICallVersionNameListener {
        void versionNameSuccess(String version);
        void versionNameFail(String version);
}
