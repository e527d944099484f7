-- Carga inicial do banco PADWEB, executada pelo ij depois de sql/padweb.sql: a versão do banco
-- que o programa confere, o município e as entidades dos serviços locais (stubs/dados) e as
-- tabelas de referência que as telas leem.

-- Versão do banco desta versão do programa (VersaoUtils / ConstantesDC.VERSAO_PAD)
INSERT INTO VERSAO_DATABASE (VERSAO) VALUES ('25.0.0.7');

INSERT INTO MUNICIPIOS (COD_MUNICIPIO, NOME_MUNICIPIO, NRO_HABITANTES) VALUES (719, 'TAQUARUÇU DO SUL', 2966);

INSERT INTO MUNICIPIO_HABITANTES (COD_MUNICIPIO, ANO, NRO_HABITANTES) VALUES
    (719, 2012, 2966),
    (719, 2013, 2973);

-- Prefeitura, câmara (filha da prefeitura), uma autarquia e uma empresa de água da prefeitura
-- (entidades indiretas)
INSERT INTO ENTIDADES (CD_ENTIDADE, TIPO_SETOR_GOV, CNPJ, NOME, COD_MUNICIPIO, RPPS, CD_ENTIDADE_PAI, NOME_ORDEM) VALUES
    (-1, '-1', NULL, 'Selecione um órgão', NULL, NULL, NULL, ' '),
    (71900, 'P', '92403567000127', 'PM DE TAQUARUÇU DO SUL', 719, 1, NULL, 'TAQUARUCU DO SUL - PM'),
    (71901, 'C', '11222333000181', 'CM DE TAQUARUÇU DO SUL', 719, 0, 71900, 'TAQUARUCU DO SUL - CM'),
    (71902, 'A', '87654321000198', 'INSTITUTO DE PREVIDÊNCIA DE TAQUARUÇU DO SUL', 719, 1, 71900, 'TAQUARUCU DO SUL - IPREV'),
    (71903, 'E', '94012345000109', 'COMPANHIA MUNICIPAL DE ÁGUA DE TAQUARUÇU DO SUL', 719, 0, 71900, 'TAQUARUCU DO SUL - CMA');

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

-- Quadros das telas da LRF (config-telas.xml): tipos de conta de CONTAS_REMESSA/RP_RECURSOS e os grupos
-- (padrões LIKE sobre a conta da consulta do quadro) de cada tipo, a partir do 1º bimestre de 2012
INSERT INTO TIPO_CONTAS (CD_TIPO, DS_TIPO) VALUES
    (82, 'Receitas mensais do exercício anterior'),
    (90, 'Disponibilidade de caixa do Poder Executivo'),
    (100, 'Disponibilidade de caixa do Poder Legislativo'),
    (101, 'Disponibilidade de caixa do RPPS'),
    (110, 'Despesas de capital liquidadas'),
    (111, 'Deduções das despesas de capital'),
    (112, 'Receitas de operações de crédito'),
    (113, 'Operações de crédito por antecipação da receita'),
    (115, 'Despesas de capital empenhadas'),
    (116, 'Deduções das despesas de capital empenhadas'),
    (117, 'Receitas de operações de crédito (empenho)'),
    (141, 'Receita Corrente Líquida informada'),
    (160, 'Restos a pagar de exercícios anteriores'),
    (165, 'Restos a pagar do exercício'),
    (170, 'Restos a pagar processados de exercícios anteriores (informados)'),
    (175, 'Restos a pagar processados do exercício (informados)'),
    (180, 'Receitas realizadas no exercício anterior'),
    (300, 'Receitas de impostos e transferências (base da educação)'),
    (301, 'Receitas de impostos e transferências por recurso (educação)'),
    (302, 'Receitas do FUNDEB'),
    (310, 'Despesas com manutenção e desenvolvimento do ensino'),
    (311, 'Despesas com profissionais da educação básica'),
    (312, 'Restos a pagar não processados da educação'),
    (313, 'Restos a pagar cancelados da educação'),
    (314, 'Receitas de aplicação financeira da educação'),
    (320, 'Despesas com ações e serviços públicos de saúde'),
    (321, 'Restos a pagar não processados da saúde'),
    (322, 'Restos a pagar cancelados da saúde'),
    (330, 'Receitas de impostos e transferências (base da saúde)'),
    (331, 'Receitas de impostos e transferências por recurso (saúde)'),
    (400, 'Subsídios dos vereadores'),
    (401, 'Despesa total do Poder Legislativo'),
    (402, 'Restos a pagar da remuneração dos vereadores'),
    (500, 'Receitas correntes'),
    (501, 'Deduções da receita corrente'),
    (502, 'Deduções da RCL ajustada para o endividamento'),
    (503, 'Deduções da RCL ajustada para a despesa com pessoal'),
    (510, 'Despesa bruta com pessoal'),
    (511, 'Indenizações por demissão'),
    (512, 'Inativos e pensionistas com recursos vinculados'),
    (513, 'Contratos de terceirização de mão de obra'),
    (514, 'Despesa com pessoal de exercícios anteriores'),
    (520, 'Dívida consolidada'),
    (521, 'Deduções da dívida consolidada'),
    (530, 'Garantias concedidas'),
    (540, 'Operações de crédito realizadas'),
    (541, 'Amortizações da dívida'),
    (542, 'Operações de crédito por antecipação da receita'),
    (600, 'Despesa bruta com pessoal do Poder Legislativo'),
    (601, 'Despesas do Poder Legislativo não computadas'),
    (602, 'Inativos e pensionistas do Poder Legislativo'),
    (603, 'Despesas de exercícios anteriores do Poder Legislativo'),
    (1005, 'Restos a pagar processados'),
    (1010, 'Restos a pagar não processados'),
    (1105, 'Informações do Poder Executivo (Câmara)'),
    (1110, 'Restos a pagar do Poder Legislativo (Câmara)'),
    (1115, 'Restos a pagar por recurso'),
    (1120, 'Restos a pagar por recurso (recursos informados)'),
    (1200, 'Atos potenciais ativos'),
    (1201, 'Atos potenciais passivos'),
    (1301, 'Receitas correntes (art. 167-A)'),
    (1302, 'Despesas correntes liquidadas (art. 167-A)'),
    (1303, 'Despesas correntes empenhadas (art. 167-A)'),
    (1410, 'Disponibilidade de caixa por recurso'),
    (1413, 'Restos a pagar não processados por recurso');

-- Relacionamento de contas (UC049, UC049A): cada tipo é uma linha da tela, com o grupo do plano de contas de
-- mesmo nome; a carga da tela marca as contas de nível 2 (UC049 e 840) ou 3 (845 a 870) de cada grupo
INSERT INTO TIPO_CONTAS (CD_TIPO, DS_TIPO) VALUES
    (800, 'Ativo Circulante'),
    (805, 'Ativo Realizável a Longo Prazo'),
    (810, 'Ativo Permanente'),
    (815, 'Ativo Compensado'),
    (820, 'Passivo Circulante'),
    (825, 'Passivo Exigível a Longo Prazo'),
    (830, 'Resultado de Exercícios Futuros'),
    (835, 'Patrimônio Líquido'),
    (840, 'Passivo Compensado'),
    (845, 'Despesa Orçamentária'),
    (850, 'Mutações Passivas'),
    (855, 'Decréscimos Patrimoniais'),
    (860, 'Receita Orçamentária'),
    (865, 'Mutações Ativas'),
    (870, 'Acréscimos Patrimoniais');

INSERT INTO GRUPO_CONTAS_PADRAO (CD_TIPO, ANOBI, SITUACAO, GRUPO_CONTA) VALUES
    (800, 20121, 'I', '11%'),
    (805, 20121, 'I', '12%'),
    (810, 20121, 'I', '14%'),
    (815, 20121, 'I', '19%'),
    (820, 20121, 'I', '21%'),
    (825, 20121, 'I', '22%'),
    (830, 20121, 'I', '23%'),
    (835, 20121, 'I', '24%'),
    (840, 20121, 'I', '29%'),
    (845, 20121, 'I', '511%'),
    (850, 20121, 'I', '513%'),
    (855, 20121, 'I', '523%'),
    (860, 20121, 'I', '611%'),
    (865, 20121, 'I', '613%'),
    (870, 20121, 'I', '623%');

INSERT INTO GRUPO_CONTAS_PADRAO (CD_TIPO, ANOBI, SITUACAO, GRUPO_CONTA) VALUES
    (82, 20121, 'I', '1%'),
    (90, 20121, 'I', '1111%'),
    (90, 20121, 'I', '1114%'),
    (100, 20121, 'I', '1111%'),
    (100, 20121, 'I', '1114%'),
    (101, 20121, 'I', '1111%'),
    (101, 20121, 'I', '1114%'),
    (110, 20121, 'I', '4%'),
    (111, 20121, 'I', '469%'),
    (112, 20121, 'I', '21%'),
    (113, 20121, 'I', '2122%'),
    (115, 20121, 'I', '4%'),
    (116, 20121, 'I', '469%'),
    (117, 20121, 'I', '21%'),
    (141, 20121, 'I', '2%'),
    (160, 20121, 'I', '6312%'),
    (160, 20121, 'I', '6322%'),
    (165, 20121, 'I', '6311%'),
    (165, 20121, 'I', '6321%'),
    (170, 20121, 'I', '5%'),
    (175, 20121, 'I', '6%'),
    (180, 20121, 'I', '1%'),
    (301, 20121, 'I', '11%'),
    (301, 20121, 'I', '17%'),
    (302, 20121, 'I', '175%'),
    (310, 20121, 'I', '3%'),
    (310, 20121, 'I', '4%'),
    (311, 20121, 'I', '31%'),
    (312, 20121, 'I', '6311%'),
    (313, 20121, 'I', '6319%'),
    (314, 20121, 'I', '1321%'),
    (320, 20121, 'I', '3%'),
    (320, 20121, 'I', '4%'),
    (321, 20121, 'I', '6311%'),
    (322, 20121, 'I', '6319%'),
    (330, 20121, 'I', '11%'),
    (330, 20121, 'I', '17%'),
    (331, 20121, 'I', '11%'),
    (331, 20121, 'I', '17%'),
    (400, 20121, 'I', '319011%'),
    (401, 20121, 'I', '3%'),
    (401, 20121, 'I', '4%'),
    (402, 20121, 'I', '631%'),
    (402, 20121, 'I', '632%'),
    (500, 20121, 'I', '1%'),
    (501, 20121, 'I', '1215%'),
    (501, 20121, 'I', '9%'),
    (502, 20121, 'I', '1718%'),
    (503, 20121, 'I', '1719%'),
    (510, 20121, 'I', '31%'),
    (510, 20121, 'I', '3390340%'),
    (511, 20121, 'I', '3190940%'),
    (512, 20121, 'I', '3190010%'),
    (512, 20121, 'I', '3190030%'),
    (513, 20121, 'I', '3390340%'),
    (514, 20121, 'I', '3190920%'),
    (520, 20121, 'I', '2121%'),
    (520, 20121, 'I', '2123%'),
    (520, 20121, 'I', '2221%'),
    (520, 20121, 'I', '2223%'),
    (521, 20121, 'I', '1111%'),
    (521, 20121, 'I', '1114%'),
    (530, 20121, 'I', '812%'),
    (540, 20121, 'I', '21%'),
    (541, 20121, 'I', '46%'),
    (542, 20121, 'I', '2122%'),
    (600, 20121, 'I', '31%'),
    (601, 20121, 'I', '3190940%'),
    (602, 20121, 'I', '3190010%'),
    (602, 20121, 'I', '3190030%'),
    (603, 20121, 'I', '3190920%'),
    (1005, 20121, 'I', '632%'),
    (1010, 20121, 'I', '631%'),
    (1200, 20121, 'I', '711%'),
    (1201, 20121, 'I', '712%'),
    (1301, 20121, 'I', '1%'),
    (1302, 20121, 'I', '3%'),
    (1303, 20121, 'I', '3%'),
    (1410, 20121, 'I', '1111%'),
    (1413, 20121, 'I', '6311%');

-- Contas informadas pela Câmara (UC085, UC085A); os tipos 141, 170 e 175 recebem esses valores pela conta
-- (grupos 2%, 5% e 6% acima; ContasModule.atualizaValoresContasUC085); PERIODOS: bimestres em que a conta
-- aparece (tipo 1105)
INSERT INTO CONTAS_UC085 (CD_TIPO, ANOBI, CD_CONTA, DS_CONTA, PERIODOS, AUX_CHAVE) VALUES
    (1105, 20121, 1, 'Receita Total do Município', '1,2,3,4,5,6', 0),
    (1105, 20121, 2, 'Receita Corrente Líquida', '1,2,3,4,5,6', 0),
    (1105, 20121, 3, 'Receita Efetivamente Realizada no Exercício Anterior', '1,2,3,4,5,6', 0),
    (1105, 20121, 4, 'Disponibilidade Financeira do Poder Legislativo', '6', 0),
    (1110, 20121, 5, 'Restos a Pagar Processados de Exercícios Anteriores', '1,2,3,4,5,6', 0),
    (1110, 20121, 6, 'Restos a Pagar Processados do Exercício', '1,2,3,4,5,6', 0);

-- Planilhas (CODIGO-PLANILHA dos quadros) justificadas quando há seleção manual ou ajuste nas contas, por tipo
-- de justificativa (TipoJustificativa)
INSERT INTO DESCRICAO_JUSTIFICATIVA (TIPO_PLANILHA, CD_PLANILHA, NOME_PLANILHA) VALUES
    (0, 1, 'Modelo 1 - Receita Corrente Líquida'),
    (0, 2, 'Modelo 2 - Despesa com Pessoal'),
    (0, 3, 'Modelo 3 - Disponibilidade de Caixa'),
    (0, 4, 'Modelo 4 - Dívida Consolidada'),
    (0, 5, 'Modelo 5 - Garantias'),
    (0, 6, 'Modelo 6 - Operações de Crédito'),
    (0, 7, 'Modelo 7'),
    (0, 10, 'Modelo 10 - Despesa com Pessoal do Poder Legislativo'),
    (0, 11, 'Modelo 11'),
    (0, 12, 'Modelo 1 - Endividamento'),
    (0, 13, 'Modelo 1 - Despesa com Pessoal'),
    (0, 18, 'Receitas do Exercício Anterior'),
    (7, 1, 'Modelo 1 - Receita Corrente Líquida'),
    (7, 2, 'Modelo 2 - Despesa com Pessoal'),
    (7, 3, 'Modelo 3 - Disponibilidade de Caixa'),
    (7, 4, 'Modelo 4 - Dívida Consolidada'),
    (7, 5, 'Modelo 5 - Garantias'),
    (7, 6, 'Modelo 6 - Operações de Crédito'),
    (7, 10, 'Modelo 10 - Despesa com Pessoal do Poder Legislativo'),
    (7, 12, 'Modelo 1 - Endividamento'),
    (7, 13, 'Modelo 1 - Despesa com Pessoal'),
    (7, 18, 'Receitas do Exercício Anterior'),
    (5, 20, 'Educação'),
    (27, 20, 'Educação'),
    (6, 21, 'Saúde'),
    (29, 22, 'Suficiência de Caixa para Restos a Pagar'),
    (8, 30, 'Remuneração dos Vereadores - Art. 29 da Constituição'),
    (9, 31, 'Despesa do Poder Legislativo'),
    (10, 32, 'Restos a Pagar da Remuneração dos Vereadores'),
    (11, 8, 'Operações de Crédito e Despesas de Capital'),
    (25, 8, 'Operações de Crédito e Despesas de Capital'),
    (12, 8, 'Operações de Crédito e Despesas de Capital'),
    (26, 8, 'Operações de Crédito e Despesas de Capital'),
    (13, 8, 'Operações de Crédito e Despesas de Capital'),
    (14, 9, 'Operações de Crédito por Antecipação da Receita'),
    (15, 9, 'Operações de Crédito por Antecipação da Receita'),
    (16, 8, 'Operações de Crédito e Despesas de Capital'),
    (16, 9, 'Operações de Crédito por Antecipação da Receita'),
    (17, 8, 'Operações de Crédito e Despesas de Capital'),
    (17, 9, 'Operações de Crédito por Antecipação da Receita'),
    (28, 40, 'Artigo 167-A da Constituição');

-- Justificativas pedidas fora dos quadros: seleção das contas patrimoniais e orçamentárias das telas
-- UC049 e UC049A (tipo 1, códigos de planilha das telas), resposta do RPPS diferente do cadastro
-- (tipo 4), respostas "Sim" às perguntas 40 a 51 do art. 37 da LRF (tipo 18, UC202 e UC202B),
-- cadastro de responsáveis na tela do PAD (tipo 20), custeio de despesas de outros entes (tipo 22) e
-- notas explicativas das demonstrações contábeis (tipo 23, UC229)
INSERT INTO DESCRICAO_JUSTIFICATIVA (TIPO_PLANILHA, CD_PLANILHA, NOME_PLANILHA) VALUES
    (1, 1, 'Ativo Circulante'),
    (1, 2, 'Ativo Realizável a Longo Prazo'),
    (1, 3, 'Ativo Permanente'),
    (1, 4, 'Ativo Compensado'),
    (1, 5, 'Passivo Circulante'),
    (1, 6, 'Passivo Exigível a Longo Prazo'),
    (1, 7, 'Resultado de Exercícios Futuros'),
    (1, 8, 'Patrimônio Líquido'),
    (1, 9, 'Passivo Compensado'),
    (1, 10, 'Despesa Orçamentária'),
    (1, 11, 'Mutações Passivas'),
    (1, 12, 'Decréscimos Patrimoniais'),
    (1, 13, 'Receita Orçamentária'),
    (1, 14, 'Mutações Ativas'),
    (1, 15, 'Acréscimos Patrimoniais'),
    (4, 1, 'Regime Próprio de Previdência (RPPS) - resposta diferente do cadastro da entidade'),
    (18, 40, 'LRF, Inciso I do art. 37 - exercício anterior'),
    (18, 41, 'LRF, Inciso I do art. 37 - exercício atual'),
    (18, 42, 'LRF, Inciso II do art. 37 - exercício anterior'),
    (18, 43, 'LRF, Inciso II do art. 37 - exercício atual'),
    (18, 44, 'LRF, Inciso III do art. 37 - exercício anterior'),
    (18, 45, 'LRF, Inciso III do art. 37 - exercício atual'),
    (18, 46, 'LRF, Inciso IV do art. 37 - exercício anterior'),
    (18, 47, 'LRF, Inciso IV do art. 37 - exercício atual'),
    (18, 48, 'LRF, Inciso III do art. 37 - exercício anterior'),
    (18, 49, 'LRF, Inciso III do art. 37 - exercício atual'),
    (18, 50, 'LRF, Inciso IV do art. 37 - exercício anterior'),
    (18, 51, 'LRF, Inciso IV do art. 37 - exercício atual'),
    (20, 1, 'Cadastro de Responsáveis na tela do PAD, e não no Sistema de Responsáveis On-Line'),
    (22, 1, 'Custeio de Despesas de Competência de Outros Entes da Federação'),
    (23, 1, 'Notas Explicativas ao Balanço Patrimonial'),
    (23, 2, 'Notas Explicativas ao Balanço Orçamentário'),
    (23, 3, 'Notas Explicativas à Demonstração das Variações Patrimoniais');
