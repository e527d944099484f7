-- Carga inicial do banco PADWEB, executada pelo ij depois de sql/padweb.sql: a versão do banco
-- que o programa confere, o município e as entidades dos serviços locais (stubs/dados) e as
-- tabelas de referência que as telas leem.

-- Versão do banco desta versão do programa (VersaoUtils / ConstantesDC.VERSAO_PAD)
INSERT INTO VERSAO_DATABASE (VERSAO) VALUES ('25.0.0.7');

INSERT INTO MUNICIPIOS (COD_MUNICIPIO, NOME_MUNICIPIO, NRO_HABITANTES) VALUES (719, 'TAQUARUÇU DO SUL', 2966);

INSERT INTO MUNICIPIO_HABITANTES (COD_MUNICIPIO, ANO, NRO_HABITANTES) VALUES
    (719, 2012, 2966),
    (719, 2013, 2973);

-- Prefeitura, câmara (filha da prefeitura) e uma autarquia da prefeitura (entidade indireta)
INSERT INTO ENTIDADES (CD_ENTIDADE, TIPO_SETOR_GOV, CNPJ, NOME, COD_MUNICIPIO, RPPS, CD_ENTIDADE_PAI, NOME_ORDEM) VALUES
    (71900, 'P', '92403567000127', 'PM DE TAQUARUÇU DO SUL', 719, 1, NULL, 'TAQUARUCU DO SUL - PM'),
    (71901, 'C', '11222333000181', 'CM DE TAQUARUÇU DO SUL', 719, 0, 71900, 'TAQUARUCU DO SUL - CM'),
    (71902, 'A', '87654321000198', 'INSTITUTO DE PREVIDÊNCIA DE TAQUARUÇU DO SUL', 719, 1, 71900, 'TAQUARUCU DO SUL - IPREV');

-- Perguntas respondidas nas telas de perguntas (códigos de RESPOSTAS_REMESSAS)
INSERT INTO PERGUNTAS (CD_PERGUNTA, DS_PERGUNTA) VALUES
    (26, 'A entidade é Regime Próprio de Previdência (RPPS)?'),
    (29, 'O Município foi chamado a honrar, nos últimos 24 meses, quaisquer garantias anteriormente prestadas?'),
    (56, 'O Município custeou despesas de competência de outros entes da Federação?');

-- Grupos de contas por tipo a partir do 1º bimestre de 2012: impostos (11) e transferências
-- correntes (17) entram na receita vinculada à educação
INSERT INTO GRUPO_CONTAS_PADRAO (CD_TIPO, ANOBI, SITUACAO, GRUPO_CONTA) VALUES
    (300, 20121, 'I', '11%'),
    (300, 20121, 'I', '17%');

-- Planilhas justificadas: modelos das medidas corretivas (tipo 3) e modelos de adição e
-- exclusão de contas (tipo 7)
INSERT INTO DESCRICAO_JUSTIFICATIVA (TIPO_PLANILHA, CD_PLANILHA, NOME_PLANILHA) VALUES
    (3, 1, 'Modelo 1'),
    (3, 12, 'Modelo 1 - Endividamento'),
    (3, 13, 'Modelo 1 - Despesa com Pessoal'),
    (3, 2, 'Modelo 2'),
    (3, 4, 'Modelo 4'),
    (3, 5, 'Modelo 5'),
    (3, 61, 'Modelo 6.1'),
    (3, 62, 'Modelo 6.2'),
    (3, 10, 'Modelo 10'),
    (7, 7, 'Modelo 7'),
    (7, 11, 'Modelo 11');

-- Funções e subfunções de governo da Portaria 42/1999 (descrições em maiúsculas e sem acentos,
-- como as regras FUN09 e SFU09 comparam)
INSERT INTO FUNCOES_PORTARIA (CD_FUNCAO, DS_FUNCAO) VALUES
    (1, 'LEGISLATIVA'),
    (2, 'JUDICIARIA'),
    (3, 'ESSENCIAL A JUSTICA'),
    (4, 'ADMINISTRACAO'),
    (5, 'DEFESA NACIONAL'),
    (6, 'SEGURANCA PUBLICA'),
    (7, 'RELACOES EXTERIORES'),
    (8, 'ASSISTENCIA SOCIAL'),
    (9, 'PREVIDENCIA SOCIAL'),
    (10, 'SAUDE'),
    (11, 'TRABALHO'),
    (12, 'EDUCACAO'),
    (13, 'CULTURA'),
    (14, 'DIREITOS DA CIDADANIA'),
    (15, 'URBANISMO'),
    (16, 'HABITACAO'),
    (17, 'SANEAMENTO'),
    (18, 'GESTAO AMBIENTAL'),
    (19, 'CIENCIA E TECNOLOGIA'),
    (20, 'AGRICULTURA'),
    (21, 'ORGANIZACAO AGRARIA'),
    (22, 'INDUSTRIA'),
    (23, 'COMERCIO E SERVICOS'),
    (24, 'COMUNICACOES'),
    (25, 'ENERGIA'),
    (26, 'TRANSPORTE'),
    (27, 'DESPORTO E LAZER'),
    (28, 'ENCARGOS ESPECIAIS'),
    (99, 'RESERVA DE CONTINGENCIA');

INSERT INTO SUBFUNCOES_PORTARIA (CD_SUBFUNCAO, DS_SUBFUNCAO) VALUES
    (31, 'ACAO LEGISLATIVA'),
    (122, 'ADMINISTRACAO GERAL'),
    (272, 'PREVIDENCIA DO REGIME ESTATUTARIO'),
    (301, 'ATENCAO BASICA'),
    (361, 'ENSINO FUNDAMENTAL'),
    (365, 'EDUCACAO INFANTIL'),
    (451, 'INFRA-ESTRUTURA URBANA'),
    (782, 'TRANSPORTE RODOVIARIO'),
    (843, 'SERVICO DA DIVIDA INTERNA'),
    (846, 'OUTROS ENCARGOS ESPECIAIS');

-- Classificação Nacional de Atividades Econômicas das empresas e da administração pública
INSERT INTO CLASSES_ATIVIDADE_ECONOMICA (CD_ATIVIDADE_CLASSE, DS_ATIVIDADE_CLASSE) VALUES
    ('E', 'ÁGUA, ESGOTO, ATIVIDADES DE GESTÃO DE RESÍDUOS E DESCONTAMINAÇÃO'),
    ('O', 'ADMINISTRAÇÃO PÚBLICA, DEFESA E SEGURIDADE SOCIAL');

INSERT INTO GRUPOS_ATIVIDADE_ECONOMICA (CD_ATIVIDADE_CLASSE, CD_ATIVIDADE_GRUPO, DS_ATIVIDADE_GRUPO) VALUES
    ('E', 36, 'CAPTAÇÃO, TRATAMENTO E DISTRIBUIÇÃO DE ÁGUA'),
    ('O', 84, 'ADMINISTRAÇÃO PÚBLICA, DEFESA E SEGURIDADE SOCIAL');

INSERT INTO CNAE_ATIVIDADE_ECONOMICA (CD_ATIVIDADE_CLASSE, CD_ATIVIDADE_GRUPO, CD_ATIVIDADE_CNAE, DS_ATIVIDADE_CNAE) VALUES
    ('E', 36, 3600601, 'Captação, tratamento e distribuição de água'),
    ('O', 84, 8411600, 'Administração pública em geral'),
    ('O', 84, 8430200, 'Seguridade social obrigatória');
