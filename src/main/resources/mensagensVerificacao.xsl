<?xml version="1.0" encoding="UTF-8"?>
<!-- Relatorio da verificacao dos arquivos (botao Imprimir, RelatorioControle.geraRelatorioVerificacao):
     transforma o mensagensVerificacao.xml que o Castor escreve de beans.MensagensVerificacao em
     XSL-FO para o FOP. Cada valor e lido como elemento ou como atributo, conforme o Castor o escreva. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
                xmlns:fo="http://www.w3.org/1999/XSL/Format">

    <xsl:output method="xml" encoding="UTF-8"/>

    <xsl:template match="/mensagens-verificacao">
        <fo:root>
            <fo:layout-master-set>
                <fo:simple-page-master master-name="pagina" page-height="29.7cm" page-width="21cm"
                                       margin-top="1cm" margin-bottom="1cm" margin-left="1.5cm" margin-right="1.5cm">
                    <fo:region-body margin-top="3.2cm" margin-bottom="1cm"/>
                    <fo:region-before extent="3cm"/>
                    <fo:region-after extent="0.8cm"/>
                </fo:simple-page-master>
            </fo:layout-master-set>
            <fo:page-sequence master-reference="pagina">
                <fo:static-content flow-name="xsl-region-before">
                    <fo:block font-family="Helvetica" font-size="13pt" font-weight="bold" text-align="center">
                        Relat&#243;rio da Verifica&#231;&#227;o dos Arquivos
                    </fo:block>
                    <fo:block font-family="Helvetica" font-size="9pt" space-before="6pt">
                        Entidade: <xsl:value-of select="(entidade | @entidade)[1]"/>
                    </fo:block>
                    <fo:block font-family="Helvetica" font-size="9pt">
                        CNPJ: <xsl:value-of select="(cnpj-entidade | @cnpj-entidade)[1]"/>
                    </fo:block>
                    <fo:block font-family="Helvetica" font-size="9pt">
                        Per&#237;odo: <xsl:value-of select="(periodo-inicio | @periodo-inicio)[1]"/> a
                        <xsl:value-of select="(periodo-fim | @periodo-fim)[1]"/>
                        (exerc&#237;cio <xsl:value-of select="(ano | @ano)[1]"/>)
                    </fo:block>
                    <fo:block font-family="Helvetica" font-size="9pt">
                        Vers&#227;o do PAD: <xsl:value-of select="(versao-pad | @versao-pad)[1]"/>
                    </fo:block>
                </fo:static-content>
                <fo:static-content flow-name="xsl-region-after">
                    <fo:block font-family="Helvetica" font-size="8pt" text-align="right">
                        P&#225;gina <fo:page-number/>
                    </fo:block>
                </fo:static-content>
                <fo:flow flow-name="xsl-region-body">
                    <xsl:choose>
                        <xsl:when test="mensagens">
                            <fo:table table-layout="fixed" font-family="Helvetica" font-size="8pt">
                                <fo:table-column column-width="1.8cm"/>
                                <fo:table-column column-width="2.8cm"/>
                                <fo:table-column column-width="2.2cm"/>
                                <fo:table-column column-width="1.2cm"/>
                                <fo:table-column column-width="10cm"/>
                                <fo:table-header>
                                    <fo:table-row font-weight="bold" background-color="#DDDDDD">
                                        <xsl:call-template name="celula"><xsl:with-param name="texto">Tipo</xsl:with-param></xsl:call-template>
                                        <xsl:call-template name="celula"><xsl:with-param name="texto">Arquivo</xsl:with-param></xsl:call-template>
                                        <xsl:call-template name="celula"><xsl:with-param name="texto">C&#243;digo</xsl:with-param></xsl:call-template>
                                        <xsl:call-template name="celula"><xsl:with-param name="texto">Linha</xsl:with-param></xsl:call-template>
                                        <xsl:call-template name="celula"><xsl:with-param name="texto">Descri&#231;&#227;o</xsl:with-param></xsl:call-template>
                                    </fo:table-row>
                                </fo:table-header>
                                <fo:table-body>
                                    <xsl:apply-templates select="mensagens"/>
                                </fo:table-body>
                            </fo:table>
                            <fo:block font-family="Helvetica" font-size="9pt" space-before="8pt">
                                Total de mensagens: <xsl:value-of select="count(mensagens)"/>
                                (erros: <xsl:value-of select="count(mensagens[(tipo | @tipo) = 'E'])"/>)
                            </fo:block>
                        </xsl:when>
                        <xsl:otherwise>
                            <fo:block font-family="Helvetica" font-size="10pt">
                                A verifica&#231;&#227;o dos arquivos n&#227;o gerou mensagens.
                            </fo:block>
                        </xsl:otherwise>
                    </xsl:choose>
                </fo:flow>
            </fo:page-sequence>
        </fo:root>
    </xsl:template>

    <xsl:template match="mensagens">
        <xsl:variable name="tipo" select="(tipo | @tipo)[1]"/>
        <xsl:variable name="linha" select="(linha | @linha)[1]"/>
        <fo:table-row>
            <xsl:call-template name="celula">
                <xsl:with-param name="texto">
                    <xsl:choose>
                        <xsl:when test="$tipo = 'E'">Erro</xsl:when>
                        <xsl:when test="$tipo = 'W'">Aviso</xsl:when>
                        <xsl:when test="$tipo = 'I'">Informa&#231;&#227;o</xsl:when>
                        <xsl:when test="$tipo = 'J'">Justificar</xsl:when>
                        <xsl:otherwise><xsl:value-of select="$tipo"/></xsl:otherwise>
                    </xsl:choose>
                </xsl:with-param>
            </xsl:call-template>
            <xsl:call-template name="celula"><xsl:with-param name="texto" select="(arquivo | @arquivo)[1]"/></xsl:call-template>
            <xsl:call-template name="celula"><xsl:with-param name="texto" select="(codigo-mensagem | @codigo-mensagem)[1]"/></xsl:call-template>
            <xsl:call-template name="celula">
                <xsl:with-param name="texto"><xsl:if test="$linha != '0'"><xsl:value-of select="$linha"/></xsl:if></xsl:with-param>
            </xsl:call-template>
            <xsl:call-template name="celula"><xsl:with-param name="texto" select="(texto | @texto)[1]"/></xsl:call-template>
        </fo:table-row>
    </xsl:template>

    <xsl:template name="celula">
        <xsl:param name="texto"/>
        <fo:table-cell border-style="solid" border-width="0.5pt" padding="2pt">
            <fo:block><xsl:value-of select="$texto"/></fo:block>
        </fo:table-cell>
    </xsl:template>

</xsl:stylesheet>
