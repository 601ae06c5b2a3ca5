#!/usr/bin/env bash
# Android resource/AAR step, run by exec-maven-plugin in generate-sources.
#  1. unpack every AAR Maven resolved (lists written by dependency:build-classpath)
#  2. put each AAR's classes.jar (+ libs/*.jar) on the class path by extracting it into
#     target/classes (main AARs) or target/test-classes (AARs only the tests use)
#  3. run Debian's aapt over the app's res/ plus every AAR's res/ -> R.java for the app
#     and every library package, and the linked resource APK for Robolectric
#  4. write com/android/tools/test_config.properties for Robolectric
set -euo pipefail

BASEDIR=${BASEDIR:?}
TARGET=${TARGET:?}
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=${MANIFEST:-$BASEDIR/src/main/AndroidManifest.xml}
APP_RES=${APP_RES:-$BASEDIR/src/main/res}
APP_ASSETS=${APP_ASSETS:-$BASEDIR/src/main/assets}

have_tools() { command -v "$AAPT" >/dev/null 2>&1 && [ -f "$FRAMEWORK_RES" ] && command -v unzip >/dev/null 2>&1; }
if ! have_tools; then
  echo "android-prep: needs Debian's aapt, $FRAMEWORK_RES and unzip: apt-get install -y aapt android-framework-res unzip" >&2
  exit 1
fi

AAR_DIR=$TARGET/aar
GEN=$TARGET/generated-sources/aapt
APK=$TARGET/app-resources.ap_
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
rm -rf "$AAR_DIR" "$GEN"
mkdir -p "$AAR_DIR" "$GEN" "$CLASSES" "$TEST_CLASSES"

split() { [ -f "$1" ] && tr ':' '\n' < "$1" | grep -v '^$' || true; }
mapfile -t MAIN_AARS < <(split "$TARGET/aar-main.txt")
mapfile -t ALL_AARS < <(split "$TARGET/aar-test.txt")

extract_jars() { # $1 = unpacked aar dir, $2 = destination class dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$2"
  done
  rm -f "$2/META-INF/MANIFEST.MF" "$2/module-info.class"
  rm -rf "$2/META-INF/versions"
}

RES_ARGS=()
declare -A LIB_R=()
declare -A SEEN=()
for aar in "${MAIN_AARS[@]}"; do
  name=$(basename "$aar" .aar)
  SEEN[$aar]=1
  d=$AAR_DIR/$name
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  extract_jars "$d" "$CLASSES"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt2-only syntax that aapt v1 rejects:
    #  <id name="x"/>                               -> <item type="id" name="x"/>
    #  <attr format="..." name="android:x"/> in a styleable -> <attr name="android:x"/>
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
    RES_ARGS+=(-S "$d/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  # a library reads its own R class: one per package whose R.txt names symbols
  if [ -n "$pkg" ] && [ -s "$d/R.txt" ]; then
    LIB_R["$pkg"]="${LIB_R[$pkg]:-} $d/R.txt"
  fi
done

for aar in "${ALL_AARS[@]}"; do
  [ -n "${SEEN[$aar]:-}" ] && continue
  name=$(basename "$aar" .aar)
  d=$AAR_DIR/test/$name
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  extract_jars "$d" "$TEST_CLASSES"
done

# a stand-in in stubs/ that reads its own R class lists the names it reads in stubs/<package>/R.txt
while IFS= read -r t; do
  pkg=$(dirname "${t#"$BASEDIR"/stubs/}")
  pkg=${pkg//\//.}
  LIB_R["$pkg"]="${LIB_R[$pkg]:-} $t"
done < <(find "$BASEDIR/stubs" -name R.txt 2>/dev/null)

APP_PKG=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -n1)

# aapt v1 rejects forward references (@id/x used above the @+id/x that creates it,
# e.g. in material's layouts or a nav graph's startDestination): declare every
# @+id of every res dir up front in a generated values file (lowest priority).
IDS_RES=$TARGET/aapt-ids/res
mkdir -p "$IDS_RES/values"
RES_DIRS=("$APP_RES")
for ((i = 1; i < ${#RES_ARGS[@]}; i += 2)); do RES_DIRS+=("${RES_ARGS[$i]}"); done
{
  echo '<?xml version="1.0" encoding="utf-8"?>'
  echo '<resources>'
  grep -rhoE --include='*.xml' '@\+id/[A-Za-z0-9_.]+' "${RES_DIRS[@]}" | sed 's#^@+id/##' | sort -u |
    sed 's#.*#    <item type="id" name="&"/>#'
  echo '</resources>'
} > "$IDS_RES/values/ids.xml"
RES_ARGS+=(-S "$IDS_RES")

ASSET_ARGS=()
[ -d "$APP_ASSETS" ] && ASSET_ARGS=(-A "$APP_ASSETS")

# First -S wins: app res first, then the AARs in Maven's resolution order.
SYMBOLS=$TARGET/aapt-symbols
mkdir -p "$SYMBOLS"
"$AAPT" package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -S "$APP_RES" "${RES_ARGS[@]}" \
  "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" \
  -J "$GEN" \
  --output-text-symbols "$SYMBOLS" \
  -F "$APK"

# Library R classes: only the symbols each library's R.txt names, with the app's final
# values (a full R per library with --extra-packages would be ~2.5 MB of source each).
for pkg in "${!LIB_R[@]}"; do
  [ "$pkg" = "$APP_PKG" ] && continue
  out=$GEN/${pkg//.//}/R.java
  mkdir -p "$(dirname "$out")"
  # shellcheck disable=SC2086
  awk -v pkg="$pkg" -f "$BASEDIR/build/lib-r.awk" "$SYMBOLS/R.txt" ${LIB_R[$pkg]} > "$out"
done

mkdir -p "$TEST_CLASSES/com/android/tools"
cat > "$TEST_CLASSES/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF
echo "android-prep: ${#MAIN_AARS[@]} AARs, R for $APP_PKG + ${#LIB_R[@]} library packages, $APK"
