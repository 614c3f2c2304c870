#!/bin/bash
# The Android half of the build, run by Maven in generate-sources:
#  1. each AAR in target/aars is unpacked; its classes.jar and libs/*.jar go onto the class path
#     (target/classes), those still naming the old support library pointed at AndroidX (build/jetify.py),
#     and its res/ is made readable for aapt 1 (build/fixres.py);
#  2. Debian's aapt links src/main/res, stubs/res and the AARs' res against the API 29
#     framework-res.apk (plus build/android-extra for the few newer framework attributes),
#     writing R for the app and for every library package, and target/resources.ap_;
#  3. Robolectric is pointed at the manifest and that resource file.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${BUILD_DIR:-target}
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

for a in "$T"/aars/*.aar; do
  [ -f "$a" ] || continue
  n=$(basename "$a" .aar); d="$T/aar/$n"
  if [ ! -f "$d/.done" ] || [ "$a" -nt "$d/.done" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    mkdir -p "$d/classes"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$d/classes"; fi
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$d/classes"; done
    if grep -rlq 'android/support/' "$d/classes"; then python3 build/jetify.py "$d/classes"; fi
    cp -r "$d/classes/." "$T/classes/"
    if [ -d "$d/res" ]; then python3 build/fixres.py "$d/res"; fi
    touch "$d/.done"
  fi
done

# The framework attributes newer than API 29 that AARs name, at their real ids.
EXTRA="$T/android-extra.apk"
if [ ! -f "$EXTRA" ] || [ build/android-extra/res/values/public.xml -nt "$EXTRA" ]; then
  aapt package -f -x -M build/android-extra/AndroidManifest.xml -S build/android-extra/res -I "$FW" -F "$EXTRA"
fi

APK="$T/resources.ap_"
RESDIRS=(src/main/res)
[ -d stubs/res ] && RESDIRS+=(stubs/res)
PKGS=()
for d in "$T"/aar/*/; do
  if [ -d "$d/res" ]; then RESDIRS+=("$d/res"); fi
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && PKGS+=("$p")
  fi
done
# in-tree SDK packages that import their own R
PKGS+=(sg.bigo.ads com.yandex.mobile.ads com.kwai.network.sdk.impl com.fyber.inneractive.sdk)
EXTRA_PKGS=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -v '^com.jalrilio.duanju$' | paste -sd: -)

if [ ! -f "$APK" ] || [ -n "$(find src/main/res src/main/AndroidManifest.xml stubs/res build -newer "$APK" -print -quit 2>/dev/null)" ]; then
  rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
  ARGS=()
  for r in "${RESDIRS[@]}"; do ARGS+=(-S "$r"); done
  [ -d src/main/assets ] && ARGS+=(-A src/main/assets)
  { aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I "$FW" -I "$EXTRA" -J "$T/generated-sources/r" --extra-packages "$EXTRA_PKGS" \
    -F "$APK" "${ARGS[@]}" && echo 0 > "$T/aapt.rc" || echo 1 > "$T/aapt.rc"; } 2>&1 | { grep -v 'ResourceType W' || true; }
  [ "$(cat "$T/aapt.rc")" = 0 ] || { rm -f "$APK"; exit 1; }
fi

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$(dirname "$APK")" && pwd)/$(basename "$APK")
android_custom_package=com.jalrilio.duanju
PROPS
