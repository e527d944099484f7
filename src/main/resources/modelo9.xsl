<?xml version="1.0" encoding="ISO-8859-1"?>
<!-- Modelo 9 - Demonstrativo dos Limites - RGF - Executivo: dados de modelo9.xml (consultas-modelo9.xml).
     Codigo de barras: cod-barras-modelo9 de remessa/remessa_info.xml (RemessaInfo, gravado por RemessaControle antes
     dos PDFs; ausente, o relatorio sai sem codigo). XSL-FO para o FOP (RelatorioControle); o texto
     acentuado vai em referencias de caractere porque o arquivo e lido como ISO-8859-1. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform"
        xmlns:fo="http://www.w3.org/1999/XSL/Format" xmlns:svg="http://www.w3.org/2000/svg">
    <xsl:decimal-format name="br" decimal-separator="," grouping-separator="."/>
    <xsl:variable name="info" select="document('remessa/remessa_info.xml')/remessa-info"/>

    <xsl:template match="/">
        <fo:root>
            <fo:layout-master-set>
                <fo:simple-page-master master-name="pagina" page-height="29.7cm" page-width="21cm"
                        margin-top="1cm" margin-bottom="1cm" margin-left="1.5cm" margin-right="1.5cm">
                    <fo:region-body margin-bottom="1cm"/>
                    <fo:region-after extent="0.8cm"/>
                </fo:simple-page-master>
            </fo:layout-master-set>
            <fo:page-sequence master-reference="pagina">
                <fo:static-content flow-name="xsl-region-after">
                    <fo:block font-size="8pt" text-align="end">P&#225;gina <fo:page-number/></fo:block>
                </fo:static-content>
                <fo:flow flow-name="xsl-region-body" font-family="Helvetica" font-size="9pt">
                    <xsl:apply-templates select="/*"/>
                </fo:flow>
            </fo:page-sequence>
        </fo:root>
    </xsl:template>

    <xsl:template match="/*">
        <xsl:call-template name="cabecalho"><xsl:with-param name="titulo" select="'Modelo 9 - Demonstrativo dos Limites - RGF - Executivo'"/></xsl:call-template>
        <xsl:call-template name="tabela">
            <xsl:with-param name="titulo" select="'Contas por tipo (remessa e entidades indiretas consolidadas)'"/>
            <xsl:with-param name="linhas" select="Contas/ContasRow"/>
            <xsl:with-param name="colunas" select="'CD_TIPO|Tipo|2|t;DS_TIPO|Descri&#231;&#227;o|8|t;VLR_CONTABIL|Valor cont&#225;bil|4|v;VLR_AJUSTE|Ajuste|4|v;'"/>
        </xsl:call-template>
        <xsl:call-template name="tabela">
            <xsl:with-param name="titulo" select="'Disponibilidade financeira e restos a pagar por recurso'"/>
            <xsl:with-param name="linhas" select="Recursos/RecursosRow"/>
            <xsl:with-param name="colunas" select="'CD_RECURSO|Recurso|1.5|t;DS_RECURSO|Descri&#231;&#227;o|5.5|t;DISP_FINANCEIRA|Disponibilidade|2.75|v;VLR_PROC_ATUAL|RP processados|2.75|v;VLR_NPROC_ATUAL|RP n&#227;o processados|2.75|v;VLR_DEMAIS_OBR_FINANCEIRAS|Demais obriga&#231;&#245;es|2.75|v;'"/>
        </xsl:call-template>
        <xsl:if test="Indiretas/IndiretasRow">
            <xsl:call-template name="tabela">
                <xsl:with-param name="titulo" select="'Entidades indiretas consolidadas'"/>
                <xsl:with-param name="linhas" select="Indiretas/IndiretasRow"/>
                <xsl:with-param name="colunas" select="'NOME_ENTIDADE|Entidade|8|t;CNPJ|CNPJ|4|t;COD_MODELO9|C&#243;digo do Modelo 9|6|t;'"/>
            </xsl:call-template>
        </xsl:if>
        <xsl:call-template name="codigo-barras"><xsl:with-param name="codigo" select="$info/cod-barras-modelo9"/></xsl:call-template>
    </xsl:template>

    <xsl:template name="cabecalho">
        <xsl:param name="titulo"/>
        <xsl:variable name="c" select="/*/Cabecalho/CabecalhoRow"/>
        <fo:block font-size="13pt" font-weight="bold" text-align="center" space-after="4mm"><xsl:value-of select="$titulo"/></fo:block>
        <fo:block>Entidade: <xsl:value-of select="$c/NOME"/> - CNPJ: <xsl:value-of select="$c/CNPJ"/></fo:block>
        <fo:block>Munic&#237;pio: <xsl:value-of select="$c/NOME_MUNICIPIO"/></fo:block>
        <fo:block>Exerc&#237;cio: <xsl:value-of select="$c/ANO_EXERCICIO"/> - M&#234;s: <xsl:value-of select="$c/MES"/> - Bimestre: <xsl:value-of select="$c/PERIODO_INFORMACOES"/></fo:block>
        <xsl:if test="string($c/DT_FINAL_COMPL)">
            <fo:block>Informa&#231;&#245;es complementares at&#233; <xsl:call-template name="data"><xsl:with-param name="valor" select="$c/DT_FINAL_COMPL"/></xsl:call-template></fo:block>
        </xsl:if>
    </xsl:template>

    <!-- colunas: "CAMPO|rotulo|largura em cm|tipo;" por coluna; tipo t texto, v valor, d data -->
    <xsl:template name="tabela">
        <xsl:param name="titulo"/>
        <xsl:param name="linhas"/>
        <xsl:param name="colunas"/>
        <fo:block font-size="10pt" font-weight="bold" space-before="5mm" space-after="1mm"><xsl:value-of select="$titulo"/></fo:block>
        <xsl:choose>
            <xsl:when test="$linhas">
                <fo:table table-layout="fixed">
                    <xsl:call-template name="colunas"><xsl:with-param name="spec" select="$colunas"/></xsl:call-template>
                    <fo:table-header>
                        <fo:table-row font-weight="bold" background-color="#DDDDDD">
                            <xsl:call-template name="celulas"><xsl:with-param name="spec" select="$colunas"/></xsl:call-template>
                        </fo:table-row>
                    </fo:table-header>
                    <fo:table-body>
                        <xsl:for-each select="$linhas">
                            <fo:table-row>
                                <xsl:call-template name="celulas">
                                    <xsl:with-param name="spec" select="$colunas"/>
                                    <xsl:with-param name="linha" select="."/>
                                </xsl:call-template>
                            </fo:table-row>
                        </xsl:for-each>
                    </fo:table-body>
                </fo:table>
            </xsl:when>
            <xsl:otherwise><fo:block font-style="italic">Nenhum registro.</fo:block></xsl:otherwise>
        </xsl:choose>
    </xsl:template>

    <xsl:template name="colunas">
        <xsl:param name="spec"/>
        <xsl:if test="$spec">
            <fo:table-column column-width="{substring-before(substring-after(substring-after(substring-before($spec, ';'), '|'), '|'), '|')}cm"/>
            <xsl:call-template name="colunas"><xsl:with-param name="spec" select="substring-after($spec, ';')"/></xsl:call-template>
        </xsl:if>
    </xsl:template>

    <!-- sem linha, as celulas do titulo -->
    <xsl:template name="celulas">
        <xsl:param name="spec"/>
        <xsl:param name="linha" select="/.."/>
        <xsl:if test="$spec">
            <xsl:variable name="col" select="substring-before($spec, ';')"/>
            <xsl:variable name="tipo" select="substring-after(substring-after(substring-after($col, '|'), '|'), '|')"/>
            <xsl:variable name="valor" select="$linha/*[name() = substring-before($col, '|')]"/>
            <fo:table-cell border-style="solid" border-width="0.5pt" border-color="black" padding="1pt">
                <fo:block>
                    <xsl:if test="$tipo = 'v'"><xsl:attribute name="text-align">end</xsl:attribute></xsl:if>
                    <xsl:choose>
                        <xsl:when test="not($linha)"><xsl:value-of select="substring-before(substring-after($col, '|'), '|')"/></xsl:when>
                        <xsl:when test="$tipo = 'v' and string($valor)"><xsl:value-of select="format-number($valor, '#.##0,00', 'br')"/></xsl:when>
                        <xsl:when test="$tipo = 'd'"><xsl:call-template name="data"><xsl:with-param name="valor" select="$valor"/></xsl:call-template></xsl:when>
                        <xsl:otherwise><xsl:value-of select="$valor"/></xsl:otherwise>
                    </xsl:choose>
                </fo:block>
            </fo:table-cell>
            <xsl:call-template name="celulas">
                <xsl:with-param name="spec" select="substring-after($spec, ';')"/>
                <xsl:with-param name="linha" select="$linha"/>
            </xsl:call-template>
        </xsl:if>
    </xsl:template>

    <!-- aaaa-mm-dd como dd/mm/aaaa -->
    <xsl:template name="data">
        <xsl:param name="valor"/>
        <xsl:if test="string($valor)"><xsl:value-of select="concat(substring($valor, 9, 2), '/', substring($valor, 6, 2), '/', substring($valor, 1, 4))"/></xsl:if>
    </xsl:template>

    <!-- Codigo de barras Code 39 (barras de 1 e 2 modulos), com os digitos embaixo -->
    <xsl:variable name="code39" select="'0:101001101101;1:110100101011;2:101100101011;3:110110010101;4:101001101011;5:110100110101;6:101100110101;7:101001011011;8:110100101101;9:101100101101;*:100101101101;'"/>

    <xsl:template name="codigo-barras">
        <xsl:param name="codigo"/>
        <xsl:if test="string($codigo)">
            <xsl:variable name="modulos" select="(string-length($codigo) + 2) * 13 + 19"/>
            <fo:block space-before="8mm" keep-with-next="always">
                <fo:instream-foreign-object>
                    <svg:svg width="{$modulos * 0.3}mm" height="12mm" viewBox="0 0 {$modulos} 40" preserveAspectRatio="none">
                        <xsl:call-template name="barras">
                            <xsl:with-param name="texto" select="concat('*', $codigo, '*')"/>
                            <xsl:with-param name="x" select="10"/>
                        </xsl:call-template>
                    </svg:svg>
                </fo:instream-foreign-object>
            </fo:block>
            <fo:block font-family="Courier" font-size="9pt" start-indent="3mm"><xsl:value-of select="$codigo"/></fo:block>
        </xsl:if>
    </xsl:template>

    <xsl:template name="barras">
        <xsl:param name="texto"/>
        <xsl:param name="x"/>
        <xsl:if test="$texto">
            <xsl:call-template name="modulos">
                <xsl:with-param name="padrao" select="substring-before(substring-after($code39, concat(substring($texto, 1, 1), ':')), ';')"/>
                <xsl:with-param name="x" select="$x"/>
            </xsl:call-template>
            <xsl:call-template name="barras">
                <xsl:with-param name="texto" select="substring($texto, 2)"/>
                <xsl:with-param name="x" select="$x + 13"/>
            </xsl:call-template>
        </xsl:if>
    </xsl:template>

    <!-- cada "1" e um modulo de barra e cada "0" um de espaco -->
    <xsl:template name="modulos">
        <xsl:param name="padrao"/>
        <xsl:param name="x"/>
        <xsl:if test="$padrao">
            <xsl:variable name="barra" select="string-length(substring-before(concat($padrao, '0'), '0'))"/>
            <xsl:if test="$barra &gt; 0">
                <svg:rect x="{$x}" y="0" width="{$barra}" height="40" style="fill:black"/>
            </xsl:if>
            <xsl:call-template name="modulos">
                <xsl:with-param name="padrao" select="substring($padrao, $barra + 2)"/>
                <xsl:with-param name="x" select="$x + $barra + 1"/>
            </xsl:call-template>
        </xsl:if>
    </xsl:template>
</xsl:stylesheet>
