#!/usr/bin/env bash
# Links the app's resources with Debian's aapt against the API-29 framework resources and
# generates the R classes into <build dir>/generated-sources/r.
# The libraries' resources (unpacked AARs) are linked in too, after a copy that aapt v1 can read:
# no attributes newer than API 29, <id>/<macro> tags rewritten, duplicate styleable attributes dropped.
# Each library's R class is written from its R.txt with the ids of the linked table.
set -euo pipefail
cd "$(dirname "$0")"
target=$(realpath -m "${1:-target}")
out=$target/generated-sources/r
libs=$target/lib-res
framework=/usr/share/android-framework-res/framework-res.apk
exploded=../android-libs/target/exploded
rm -rf "$out" "$libs"
mkdir -p "$out" "$libs"

# Attributes the API-29 framework knows.
aapt dump resources $framework | sed -n 's/.*spec resource 0x0101[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\):.*/\1/p' > "$libs/attrs.txt"
# Material's <macro>s become the values they stand for.
cat $exploded/*/res/values/values.xml | perl -ne 'print "$1\t$2\n" if /<macro name="([^"]+)">([^<]*)<\/macro>/' > "$libs/macros.txt"

sources=()
for aar in $exploded/*/; do
  [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ] || continue
  name=$(basename "$aar")
  cp -r "$aar/res" "$libs/$name"
  rm -rf "$libs/$name"/*-v3[0-9]  # qualified for SDKs past 29: refers to what the framework lacks
  find "$libs/$name" -name '*.xml' -print0 | xargs -0 perl -0777 -i -pe '
    BEGIN { local $/ = "\n"; open(A, "<", "'"$libs"'/attrs.txt"); while (<A>) { chomp; $ok{$_} = 1 }
            open(M, "<", "'"$libs"'/macros.txt"); while (<M>) { chomp; ($k, $v) = split /\t/; $macro{$k} = $v } }
    s/<id name=("[^"]*")\s*\/>/<item type="id" name=$1\/>/g;
    s/<dimen name=("[^"]*")>([0-9.]+%)<\/dimen>/<item name=$1 type="dimen" format="fraction">$2<\/item>/g;
    s/<macro name="[^"]*">[^<]*<\/macro>//g;
    s/\@macro\/([A-Za-z0-9_.]+)/$macro{$1}/g;
    s/<attr format="[^"]*" name="android:/<attr name="android:/g;
    s/\s*<attr name="android:(\w+)"\s*\/>/$ok{$1} ? $& : ""/ge;
    s/"\@id\//"\@+id\//g;
    s/<item name="android:(\w+)"([^>]*)>(.*?)<\/item>/$ok{$1} ? $& : ""/gse;
    s/\s+android:(\w+)="[^"]*"/$ok{$1} ? $& : ""/ge;
    s{(<declare-styleable[^>]*>)(.*?)(</declare-styleable>)}{ my ($a, $b, $c) = ($1, $2, $3); my %seen;
      $b =~ s/\s*<attr name="([^"]+)"[^>]*?(\/>|>.*?<\/attr>)/$seen{$1}++ ? "" : $&/gse; "$a$b$c" }gse;'
  sources+=(-S "$libs/$name")
done

# API 29's aapt knows no foreground service type shortService (API 34): the linked copy goes without it.
sed 's/ android:foregroundServiceType="shortService"//' ../src/main/AndroidManifest.xml > "$libs/AndroidManifest.xml"
# The assets of the app and of its libraries (libphonenumber's metadata), merged as the Android build merges them.
mkdir -p "$libs/assets"
for assets in $exploded/*/assets ../src/main/assets; do cp -r "$assets/." "$libs/assets/"; done
aapt package -f -m --auto-add-overlay -I $framework -M "$libs/AndroidManifest.xml" \
  -S ../src/main/res "${sources[@]}" -A "$libs/assets" \
  -J "$out" --output-text-symbols "$libs" -F "$target/resources.ap_"

# An R class: the names given (R.txt lines) with the values of the linked table ($libs/R.txt).
r_class='
    NR == FNR { value = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", value); values[$2 " " $3] = value; next }
    !seen[$2 " " $3]++ {
      key = $2 " " $3; if (!(key in values)) sub(/_android_/, "_", key)  # android:lStar and the like are not in API 29
      if (!(key in values)) next
      fields[$2] = fields[$2] "    public static final " $1 " " $3 " = " values[key] ";\n" }
    END { print "package " package ";\n\npublic final class R {"
          for (type in fields) print "  public static final class " type " {\n" fields[type] "  }"
          print "}" }'

# Each library's R class from its R.txt.
for rtxt in $exploded/*/R.txt; do
  [ -s "$rtxt" ] && sed -n 's/.*package="\([^"]*\)".*/\1/p' "${rtxt%R.txt}AndroidManifest.xml" | head -1
done | sort -u | while read -r package; do
  dir=$out/${package//.//}; mkdir -p "$dir"
  grep -l "package=\"$package\"" $exploded/*/AndroidManifest.xml | sed 's/AndroidManifest.xml$/R.txt/' | xargs cat 2>/dev/null |
  awk -v package="$package" "$r_class" "$libs/R.txt" - > "$dir/R.java"
done

# The R classes of the app's own modules that the code names (their resources are linked in the app's).
for package in com.elrodor.bolero.ui.resources com.cyvevex.digipass.sdk.utils.securestorage com.cyvevex.digipass.sdk.utils.devicebinding; do
  dir=$out/${package//.//}; mkdir -p "$dir"
  { grep -rhoE "${package//./\\.}\.R\.[a-z]+\.\w+" ../src/main/java || true
    { grep -rlE "^import ${package//./\\.}\.R$" ../src/main/java || true; ls ../src/main/java/${package//.//}/*.* 2>/dev/null || true; } |
      xargs -r grep -hoE "\bR\.[a-z]+\.\w+" || true
  } | sed 's/.*R\.\([a-z]*\)\.\(.*\)/int \1 \2/' |
  awk -v package="$package" "$r_class" "$libs/R.txt" - > "$dir/R.java"
done

# Robolectric's binary resource mode reads the linked APK named here from the test class path.
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPERTIES
android_resource_apk=$target/resources.ap_
android_merged_manifest=$(realpath ../src/main/AndroidManifest.xml)
android_merged_assets=$libs/assets
android_custom_package=com.elrodor.bolero
PROPERTIES
