#!/usr/bin/env bash
# usage: android-prep.sh AAR_FILES_DIR AAR_DIR CLASSES_DIR MANIFEST APP_RES ANDROID_JAR R_OUT_DIR RES_APK
# 1. explode each AAR; its classes.jar (+ libs/*.jar) is unzipped into CLASSES_DIR (= target/classes)
# 2. rewrite AAR res for aapt1 (scripts/aar-res-fix.py)
# 3. aapt package: app res + every AAR res -> RES_APK (what Robolectric loads) + R.java for the app package
#    and every AAR package; the app's R.java stays in R_OUT_DIR (a source root), library R.java files
#    (~2 MB each) are compiled here with javac straight into CLASSES_DIR, so kotlinc never parses them
set -euo pipefail
aarfiles=$1 aardir=$2 classes=$3 manifest=$4 appres=$5 androidjar=$6 rout=$7 apk=$8
mkdir -p "$aardir" "$classes" "$rout" "$(dirname "$apk")"
x() { # x ZIP DEST [entries...]: extract quietly; unzip if present, else python3
  local z=$1 d=$2; shift 2
  if command -v unzip >/dev/null; then unzip -qo "$z" "$@" -d "$d" 2>/dev/null || [ $? -eq 11 ]   # 11 = no matching entry
  else python3 - "$z" "$d" "$@" <<'PY'
import sys,zipfile,fnmatch
z=zipfile.ZipFile(sys.argv[1]); pats=sys.argv[3:]
for n in z.namelist():
    if not pats or any(fnmatch.fnmatch(n,p) for p in pats): z.extract(n,sys.argv[2])
PY
  fi
}
n=0; fixdirs=()
for f in "$aarfiles"/*.aar; do
  name=$(basename "$f" .aar); d="$aardir/$name"
  if [ ! -f "$d/.done" ]; then   # file names carry the version and released AARs never change
    rm -rf "$d"; mkdir -p "$d"
    x "$f" "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*'
    [ -f "$d/classes.jar" ] && x "$d/classes.jar" "$classes" -x 'META-INF/MANIFEST.MF'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && x "$j" "$classes" -x 'META-INF/MANIFEST.MF'; done
    [ -d "$d/res" ] && fixdirs+=("$d/res")
    touch "$d/.done"; n=$((n+1))
  fi
done
# prune AARs no longer in the tree (their classes stay in target/classes until 'mvn clean')
for d in "$aardir"/*/; do
  [ -f "$aarfiles/$(basename "$d").aar" ] || { echo "android-prep: pruning $(basename "$d") (run mvn clean to drop its classes)"; rm -rf "$d"; }
done
# macros may be used across libraries: fix all newly exploded res dirs in one go
[ ${#fixdirs[@]} -gt 0 ] && python3 "$(dirname "$0")/aar-res-fix.py" "${fixdirs[@]}"
echo "android-prep: $(ls "$aarfiles"/*.aar | wc -l) AARs, $n newly exploded"
# aapt: app res first (first -S wins), then each library's res; R for the app package + every AAR package
args=(-S "$appres"); pkgs=()
for d in "$aardir"/*/; do
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && args+=(-S "$d/res")
  [ -d "$d/assets" ] && args+=(-A "$d/assets")   # e.g. libphonenumber's metadata
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
app_pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)
# up to date? (nothing under the res dirs / manifest newer than the apk)
if [ -f "$apk" ] && [ -d "$rout" ] && [ -z "$(find "$manifest" "$appres" "$aardir" -newer "$apk" -print -quit)" ]; then
  echo "android-prep: resources up to date"; exit 0
fi
librsrc="$(dirname "$apk")/lib-r-src"
rm -rf "$rout" "$librsrc"; mkdir -p "$rout" "$librsrc"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$manifest" -I "$androidjar" -J "$librsrc" -F "$apk" \
  --extra-packages "$extra" "${args[@]}"
app_dir=${app_pkg//.//}
mkdir -p "$rout/$app_dir"; mv "$librsrc/$app_dir/R.java" "$rout/$app_dir/R.java"
find "$librsrc" -name R.java > "$librsrc.list"
javac -nowarn -encoding UTF-8 -J-Xmx2g --release 8 -d "$classes" @"$librsrc.list" > "$librsrc.log" 2>&1 || { cat "$librsrc.log"; exit 1; }
echo "android-prep: app R.java -> $rout/$app_dir; $(wc -l < "$librsrc.list") library R classes compiled into $classes; resources -> $apk"
