#!/bin/sh
# Inicia o PAD a partir da raiz do projeto: compila (se preciso), cria ./database com o ij do
# Derby a partir de sql/funcoes.sql, sql/padweb.sql e sql/dados.sql quando a pasta não existe e
# abre br.gov.rs.tce.pad.visao.PadDesktop, com os substitutos locais dos serviços remotos rodando ao
# lado. Argumentos extras vão para a JVM do PAD (ex.: -Dpad.banco.url=...).
set -e
cd "$(dirname "$0")"

MVN_ARGS="-q compile dependency:build-classpath -Dmdep.outputFile=target/classpath.txt -Dmdep.includeScope=runtime"
# sem rede basta o repositório local; numa máquina nova o maven baixa as dependências
mvn -o $MVN_ARGS >/dev/null 2>&1 || mvn $MVN_ARGS
CP="target/classes:$(cat target/classpath.txt)"

if [ ! -d database ]; then
    echo "Criando ./database ..."
    SAIDA=$(cat src/main/resources/sql/funcoes.sql src/main/resources/sql/padweb.sql src/main/resources/sql/dados.sql |
        java -cp "$CP" -Dderby.ui.codeset=UTF-8 -Dij.connection.pad='jdbc:derby:database;create=true;user=PADWEB' \
            org.apache.derby.tools.ij)
    if echo "$SAIDA" | grep -Eq 'ERROR? [0-9A-Z]{5}'; then
        echo "$SAIDA" | grep -E 'ERROR? [0-9A-Z]{5}' >&2
        rm -rf database
        exit 1
    fi
fi

# pasta de trabalho das remessas (arquivos gerados e recuperados, proxy.properties, certificado)
mkdir -p remessa

# substituto local do certificado distribuído com o programa, com que a geração assina a remessa:
# autoassinado, sob a senha como o código a guarda (RemessaControle.SENHA_CERTIFICADO)
if [ ! -f remessa/tcenet-bdl.200.0A7D.pfx ]; then
    echo "Criando o certificado substituto remessa/tcenet-bdl.200.0A7D.pfx ..."
    keytool -genkeypair -alias substituto -keyalg RSA -keysize 2048 -validity 3650 \
        -dname "CN=Substituto local do certificado distribuido" -storetype PKCS12 \
        -keystore remessa/tcenet-bdl.200.0A7D.pfx -storepass '<SENHA_CERTIFICADO>' >/dev/null 2>&1
fi

# substitutos locais dos serviços do TCE-RS (conf/pad.properties aponta para eles), enquanto o PAD roda
java -cp "$CP" br.gov.rs.tce.stubs.ws.ServicosLocais &
trap 'kill $! 2>/dev/null' EXIT

# em pt_BR, como os formatos do programa (12.000,00, meses em português), qualquer que seja o da máquina
java --add-exports java.base/sun.net.www=ALL-UNNAMED --add-exports java.base/sun.util.calendar=ALL-UNNAMED \
    -Duser.language=pt -Duser.country=BR "$@" -cp "$CP" br.gov.rs.tce.pad.visao.PadDesktop
