#!/bin/bash
# Prepara o que o Gradle faria: abre cada AAR, põe as classes em target/classes, gera R com o aapt do Debian
# e diz ao Robolectric onde estão o manifest e os recursos binários.
set -e
base="$(cd "$(dirname "$0")" && pwd)"
alvo="$1"
mkdir -p "$alvo/classes" "$alvo/generated-sources/r" "$alvo/aars-abertos"
recursos=(); pacotes=()
for aar in "$alvo"/aars/*.aar; do
  pasta="$alvo/aars-abertos/$(basename "$aar" .aar)"
  if [ ! -d "$pasta" ]; then
    mkdir -p "$pasta" && unzip -q -o "$aar" -d "$pasta"
    [ -f "$pasta/classes.jar" ] && { unzip -q -o "$pasta/classes.jar" -d "$alvo/classes" -x 'META-INF/*' || [ $? -eq 11 ]; }
  fi
  if [ -d "$pasta/res" ] && [ -n "$(ls -A "$pasta/res")" ]; then
    recursos+=(-S "$pasta/res")
    pacotes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$pasta/AndroidManifest.xml" | head -1)")
  fi
done
extras=$(IFS=:; echo "${pacotes[*]}")
aapt package -f -m --auto-add-overlay -J "$alvo/generated-sources/r" -M "$base/src/main/AndroidManifest.xml" \
  -S "$base/src/main/res" "${recursos[@]}" -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extras" -F "$alvo/resources.ap_"
mkdir -p "$alvo/classes/com/android/tools"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$base/src/main/AndroidManifest.xml" \
  "$alvo/resources.ap_" > "$alvo/classes/com/android/tools/test_config.properties"
