// Part of the stand-in for the Central server, which can't be had here (see README.md).
package standin;

import com.obmenix.isxc.license.model.LicenseInfo;

/**
 * Part of the stand-in for the Central server: its license pages. The server holds no license key
 * and makes none: the get page answers its server id with no key, and the update page refuses every
 * key, as none can be verified here. The state's keys start with "license.".
 */
class LicensePages
{
	static void register(CentralServerStandIn standIn)
	{
		standIn.register("/nbc/compress/license/get", r -> r.answer(new LicenseInfo(null, standIn.<String>get("license.serverId"))));
		standIn.register("/nbc/compress/license/update", r -> {
			String file = r.parts.stream().filter(p -> "file".equals(p.name)).map(p -> p.fileName).findFirst().orElse(null);
			throw new CentralServerStandIn.Refusal("The license key can't be verified: " + file, "license.error.invalid.signature", file);
		});
	}
}
