-- Columns the package sales reports (tickets, detailed, summary) read with native SQL that the
-- entity mapping of TARIFA_VENDA_PACOTE lacks: the ticket's value in the package, its package
-- fare and its package agreement.
ALTER TABLE TARIFA_VENDA_PACOTE ADD COLUMN IF NOT EXISTS VALOR NUMBER(12,2);
ALTER TABLE TARIFA_VENDA_PACOTE ADD COLUMN IF NOT EXISTS PACOTETARIFA_ID NUMBER(15);
ALTER TABLE TARIFA_VENDA_PACOTE ADD COLUMN IF NOT EXISTS PACOTECONVENIO_ID NUMBER(15);
-- The detailed package report reads the package credit notes unqualified; their mapping puts them in
-- schema VTABOL, so the default schema sees them through a view.
CREATE VIEW IF NOT EXISTS NOTA_CREDITO_VENDA_PACOTE AS SELECT * FROM VTABOL.NOTA_CREDITO_VENDA_PACOTE;
-- The connection-by-line sales report joins a sale to its connection by CAJA.CONEXIONCTRL_ID, which
-- the entity mapping of CAJA lacks.
ALTER TABLE CAJA ADD COLUMN IF NOT EXISTS CONEXIONCTRL_ID NUMBER(15);
