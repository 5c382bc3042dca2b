#!/usr/bin/env bash
# Build step for the Android parts Maven can't handle: each AAR's classes.jar goes into
# target/classes, and aapt makes R.java and the resource table (target/resources.ap_)
# from src/main/res and the resources of the AARs whose code reads its own R.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-jars $T/aar-res $T/generated-sources/aapt
for aar in $T/aar/*.aar; do
  name=$(basename "$aar" .aar)
  if [ ! -f $T/aar-jars/$name.jar ] || [ "$aar" -nt $T/aar-jars/$name.jar ]; then
    unzip -p "$aar" classes.jar > $T/aar-jars/$name.jar
  fi
  (cd $T/classes && jar xf ../aar-jars/$name.jar && rm -rf META-INF)
done
if ls $T/aar-test/monitor-*.aar >/dev/null 2>&1; then
  mkdir -p $T/aar-test/monitor
  unzip -o -q $T/aar-test/monitor-*.aar classes.jar -d $T/aar-test/monitor
fi
RES=(-S src/main/res)
PKGS=()
for lib in work-runtime startup-runtime room-runtime sqlite-framework sqlite profileinstaller core-runtime core glide appcompat appcompat-resources; do
  aar=$(ls $T/aar/$lib-[0-9]*.aar 2>/dev/null | head -1) || true
  [ -n "$aar" ] || continue
  dir=$T/aar-res/$lib
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -o -q "$aar" 'res/*' AndroidManifest.xml -d "$dir" 2>/dev/null || true
  [ -d "$dir/res" ] && RES+=(-S "$dir/res")
  PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --extra-packages "$EXTRA" \
  -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/aapt -F $T/resources.ap_
