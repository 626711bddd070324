// Part of the stand-in for the Central server, which can't be had here (see README.md).
package standin;

import com.netbotz.upgrade.model.InstallFile;
import com.netbotz.upgrade.model.InstallSet;
import com.netbotz.upgrade.model.Package;
import com.netbotz.upgrade.model.UpgradeBundle;
import com.netbotz.util.Pair;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.CentralServerStandIn.Refusal;

/**
 * Part of the stand-in for the Central server: its product upgrade pages, and a web package
 * repository served at /repo/ from the folder stubs/repo/.
 */
class UpgradePages
{
	@SuppressWarnings("unchecked")
	static void register(CentralServerStandIn standIn)
	{
		List<Package> installed = (List<Package>) standIn.state.computeIfAbsent("upgrade.installed", k -> new ArrayList<Package>());
		List<Package> downloaded = (List<Package>) standIn.state.computeIfAbsent("upgrade.downloaded", k -> new ArrayList<Package>());
		Map<String, byte[]> bundles = (Map<String, byte[]>) standIn.state.computeIfAbsent("upgrade.bundles", k -> new HashMap<String, byte[]>());
		// The files the server holds for each package it holds, by file name.
		Map<Package, Map<String, byte[]>> files = new HashMap<Package, Map<String, byte[]>>();

		standIn.register("/nbc/compress/upgrade/getpackages", request -> request.answer(new Pair<List<Package>, List<Package>>(new ArrayList<Package>(installed), new ArrayList<Package>(downloaded))));

		standIn.register("/nbc/compress/upgrade/installpackages", request -> {
			List<Package> chosen = new ArrayList<Package>();
			for (int i = 0; request.get(String.valueOf(i)) != null; i++)
				chosen.add(find(downloaded, request.get(String.valueOf(i))));
			for (Package pkg : chosen)
			{
				installed.removeIf(p -> p.getId().equals(pkg.getId()));
				installed.add(pkg);
				downloaded.remove(pkg);
			}
		});

		// Per package the parts are: id, pkg.xml, then the files as "order/name". A file the
		// descriptor lists and the upload lacks must be held by the installed package of that id.
		standIn.register("/nbc/upgrade/uploadpackages", request -> {
			if (request.parts.isEmpty() || !request.parts.get(0).name.equals("id"))
				throw new Refusal("The upload starts with no package id", "upgrade.upload.noId");
			for (int at = 0; at < request.parts.size();)
			{
				if (at + 1 == request.parts.size() || !request.parts.get(at + 1).name.equals("pkg.xml"))
					throw new Refusal("No pkg.xml for the package " + new String(request.parts.get(at).data, StandardCharsets.UTF_8), "upgrade.upload.noDescriptor");
				Path descriptor = Files.createTempFile("pkg", ".xml");
				descriptor.toFile().deleteOnExit();
				Files.write(descriptor, request.parts.get(at + 1).data);
				Package pkg = new Package(descriptor.toString());
				Map<String, byte[]> held = new HashMap<String, byte[]>();
				installed.stream().filter(p -> p.getId().equals(pkg.getId())).forEach(p -> held.putAll(files.get(p)));
				for (at += 2; at < request.parts.size() && !request.parts.get(at).name.equals("id"); at++)
					held.put(new File(request.parts.get(at).name).getName(), request.parts.get(at).data);
				for (InstallSet set : pkg.getInstallSets())
					for (InstallFile file : set.getFiles())
						if (!held.containsKey(file.getName()))
							throw new Refusal("The package " + pkg.getId() + " lacks " + file.getName(), "upgrade.upload.fileMissing", pkg.getId(), file.getName());
				files.put(pkg, held);
				downloaded.removeIf(p -> p.getId().equals(pkg.getId()));
				downloaded.add(pkg);
			}
		});

		standIn.register("/nbc/upgrade/uploadbundle", request -> {
			if (request.parts.isEmpty())
				throw new Refusal("No bundle", "upgrade.bundle.missing");
			for (PageRequest.Part part : request.parts)
				bundles.put(part.fileName, part.data);
			request.answer(new UpgradeBundle());
		});

		standIn.register("/nbc/upgrade/installbundle", request -> {
			String name = request.get("BUNDLE_NAME");
			if (!bundles.containsKey(name))
				throw new Refusal("No bundle " + name, "upgrade.bundle.unknown", name);
			request.answer("Installed " + name + ", " + bundles.get(name).length + " bytes");
		});

		standIn.register("/repo/", request -> {
			if (!request.method.equals("GET"))
				throw new Refusal("A web server's files answer GET only, not " + request.method, "repo.method.unsupported", request.method);
			File file = new File("stubs/repo", request.path.substring("/repo/".length()));
			if (!file.isFile())
				throw new Refusal("No such file in the repository: " + request.path, "repo.file.unknown", request.path);
			request.answer = Files.readAllBytes(file.toPath());
		});
	}

	private static Package find(List<Package> packages, String id)
	{
		for (Package pkg : packages)
			if (pkg.getId().equals(id))
				return pkg;
		throw new Refusal("No downloaded package " + id, "upgrade.package.unknown", id);
	}
}
