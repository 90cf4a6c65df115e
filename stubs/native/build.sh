#!/usr/bin/env bash
# Builds the stand-ins for the app's five native libraries (see standins.c) for this host's arch
# into the folder $1: libDataLib.so, libNewDataLib.so, libRCL.so, libNotification.so,
# libCardEmulation.so, and native.properties, the settings they read by default (this folder's
# native.properties plus keys made here: an RSA key pair whose private half, standin-rsa.pem, is
# for the stand-in server, a DES key, and the server's TLS certificate with its pin, whose store
# standin-tls.p12 the server opens). Put $1 on java.library.path.
set -euo pipefail
out="$1"
here=$(cd "$(dirname "$0")" && pwd)
mkdir -p "$out"
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
for lib in DataLib NewDataLib RCL Notification CardEmulation; do
  gcc -shared -fPIC -O2 -Wall -I"$java_home/include" -I"$java_home/include/linux" \
    -DSTANDIN_$lib "$here/standins.c" -o "$out/lib$lib.so" -ldl
done
# keys made once per output folder
[ -f "$out/standin-rsa.pem" ] || openssl genrsa -out "$out/standin-rsa.pem" 2048 2>/dev/null
[ -f "$out/standin-des.hex" ] || openssl rand -hex 8 > "$out/standin-des.hex"
# the stand-in server's TLS certificate (for 127.0.0.1) and its key, as a PKCS#12 store the
# server opens (password "standin"); the app gets the certificate and its pin from the settings
if [ ! -f "$out/standin-tls.p12" ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj "/CN=127.0.0.1" \
    -addext "subjectAltName=IP:127.0.0.1" -keyout "$out/standin-tls.key" -out "$out/standin-tls.pem" 2>/dev/null
  openssl pkcs12 -export -in "$out/standin-tls.pem" -inkey "$out/standin-tls.key" \
    -out "$out/standin-tls.p12" -passout pass:standin -name standin
fi
certificate=$(openssl x509 -in "$out/standin-tls.pem" -outform der | base64 -w0)
pin=$(openssl x509 -in "$out/standin-tls.pem" -pubkey -noout | openssl pkey -pubin -outform der \
  | openssl dgst -sha256 -binary | base64 -w0)
modulus=$(openssl rsa -in "$out/standin-rsa.pem" -noout -modulus | sed 's/^Modulus=//' | perl -ne 'chomp; print pack("H*", $_)' | base64 -w0)
exponent=$(printf '\001\000\001' | base64 -w0)
{
  cat "$here/native.properties"
  echo
  echo "# made by build.sh"
  echo "DataLib.modulusRSA=$modulus"
  echo "DataLib.exponentRSA=$exponent"
  echo "RCL.desKey=$(cat "$out/standin-des.hex")"
  echo "DataLib.sttsCertificate=$certificate"
  echo "RCL.sttsCertificate=$certificate"
  echo "DataLib.pin=sha256/$pin"
  echo "RCL.pin=sha256/$pin"
} > "$out/native.properties"
