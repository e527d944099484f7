-- Esquema do banco PADWEB (Apache Derby embarcado), executado pelo ij conectado com o usuário
-- PADWEB, cujo esquema padrão é PADWEB. As colunas seguem as definições de entidade em
-- br/gov/rs/tce/pad/modelo/servico/negocio/*.def e o SQL do código.

CREATE TABLE RESPOSTAS_REMESSAS (
    CD_PERGUNTA INTEGER NOT NULL,
    CD_ENTIDADE INTEGER NOT NULL,
    CD_REMESSA INTEGER NOT NULL,
    TEXTO VARCHAR(4000),
    RESPOSTA VARCHAR(4000),
    CONSTRAINT PK_RESPOSTAS_REMESSAS PRIMARY KEY (CD_PERGUNTA, CD_ENTIDADE, CD_REMESSA)
);
