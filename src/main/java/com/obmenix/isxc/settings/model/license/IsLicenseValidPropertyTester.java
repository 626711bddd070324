/*
 * A property tester that is true only when the workbench's license service reports a license that
 * is not a trial, not expired and not over its limit. Its arguments are ignored.
 */
package com.obmenix.isxc.settings.model.license;

import org.eclipse.core.expressions.PropertyTester;
import org.eclipse.ui.PlatformUI;

public class IsLicenseValidPropertyTester extends PropertyTester {
    @Override
    public boolean test(Object receiver, String property, Object[] args, Object expectedValue) {
        ILicenseService licenseService = (ILicenseService)PlatformUI.getWorkbench()
            .getService(ILicenseService.class);        
        return !licenseService.isTrial() && !licenseService.isExpired() && !licenseService.isOverLimit();
    }
}
