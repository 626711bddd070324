#!/usr/bin/env bash
# Starts the workbench with the settings-model plug-in, logged in to a Central server:
#   workbench/run.sh --server NAME:PORT [--https] --user NAME --password PW [--admin]
# `mvn package` assembles the runtime in workbench/runtime/plugins. JVM options (e.g. a trust
# store) go in WORKBENCH_VM_ARGS. Without a DISPLAY it runs under xvfb-run.
set -euo pipefail
here="$(cd "$(dirname "$0")" && pwd)"
plugins="$here/runtime/plugins"
osgi=$(ls "$plugins"/org.eclipse.osgi-[0-9]*.jar)
launcher=$(ls "$plugins"/org.eclipse.equinox.launcher-[0-9]*.jar)

bundles=
for jar in "$plugins"/*.jar; do
	case "$jar" in "$osgi"|"$launcher") continue;; esac
	entry="reference:file:$jar"
	case "${jar##*/}" in
		org.apache.felix.scr-[0-9]*|org.eclipse.equinox.common-[0-9]*|org.eclipse.equinox.event-[0-9]*) entry="$entry@2:start";;
		org.eclipse.core.runtime-[0-9]*) entry="$entry@start";;
	esac
	bundles="$bundles${bundles:+,}$entry"
done

configuration=$(mktemp -d)
trap 'rm -rf "$configuration"' EXIT
cat > "$configuration/config.ini" <<INI
osgi.bundles=$bundles
osgi.bundles.defaultStartLevel=4
eclipse.application=com.obmenix.isxc.workbench.application
osgi.instance.area=file:$here/runtime/workspace/
INI

# The Decoder's XStream reads and writes exceptions and JDK lists, as Eclipse products open them on Java 17.
command=("${JAVA_HOME:+$JAVA_HOME/bin/}java" --add-opens java.base/java.lang=ALL-UNNAMED --add-opens java.base/java.util=ALL-UNNAMED
	${WORKBENCH_VM_ARGS:-} "-Dosgi.framework=file:$osgi" -jar "$launcher"
	-nosplash -configuration "file:$configuration/" -clearPersistedState "$@")
if [ -z "${DISPLAY:-}" ]; then
	command=(xvfb-run -a "${command[@]}")
fi
# In the background, so that a signal to this script ends the workbench before its configuration goes.
"${command[@]}" &
child=$!
trap 'kill "$child" 2>/dev/null' INT TERM HUP
status=0
wait "$child" || status=$?
wait "$child" 2>/dev/null || true
exit "$status"
