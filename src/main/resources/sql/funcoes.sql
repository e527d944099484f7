-- Funções Java do pacote br.rs.gov.tce.function registradas no banco, para o SQL do programa

-- texto em maiúsculas sem acentos
CREATE FUNCTION UPPER_SEM_ACENTOS(VALOR VARCHAR(32672)) RETURNS VARCHAR(32672)
    LANGUAGE JAVA PARAMETER STYLE JAVA DETERMINISTIC NO SQL RETURNS NULL ON NULL INPUT
    EXTERNAL NAME 'br.rs.gov.tce.function.RemoveAcentos.upperSemAcentos';

-- sequências de espaços reduzidas a um espaço
CREATE FUNCTION NORMALIZA_ESPACOS(VALOR VARCHAR(32672)) RETURNS VARCHAR(32672)
    LANGUAGE JAVA PARAMETER STYLE JAVA DETERMINISTIC NO SQL RETURNS NULL ON NULL INPUT
    EXTERNAL NAME 'br.rs.gov.tce.function.RemoveAcentos.normalizaEspacos';

-- 1 quando o CNPJ (número) é válido, senão 0
CREATE FUNCTION VALIDA_CNPJ(CNPJ BIGINT) RETURNS INTEGER
    LANGUAGE JAVA PARAMETER STYLE JAVA DETERMINISTIC NO SQL RETURNS NULL ON NULL INPUT
    EXTERNAL NAME 'br.rs.gov.tce.function.ValidaCNPJ.validaCnpjLong';

-- 1 quando o CPF (número) é válido, senão 0
CREATE FUNCTION VALIDA_CPF(CPF BIGINT) RETURNS INTEGER
    LANGUAGE JAVA PARAMETER STYLE JAVA DETERMINISTIC NO SQL RETURNS NULL ON NULL INPUT
    EXTERNAL NAME 'br.rs.gov.tce.function.ValidaCPF.validaCpfLong';

-- agregação que concatena os valores não nulos do grupo
CREATE DERBY AGGREGATE LISTAGG FOR VARCHAR(32672)
    EXTERNAL NAME 'br.rs.gov.tce.function.ListAgg';

-- valor completado à esquerda com os caracteres do padrão até o tamanho do padrão
CREATE FUNCTION LPAD(VALOR VARCHAR(32672), PADRAO VARCHAR(32672)) RETURNS VARCHAR(32672)
    LANGUAGE JAVA PARAMETER STYLE JAVA DETERMINISTIC NO SQL RETURNS NULL ON NULL INPUT
    EXTERNAL NAME 'br.rs.gov.tce.function.Lpad.lpad';
