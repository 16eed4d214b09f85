-- Reports A to D (first part): what their native SQL reads and the entity mappings leave out.
-- The agency closing report (new layout) joins the paid OCD of a cancelled sale through CAJA.TRANSACAOANTERIOR_ID.
ALTER TABLE CAJA ADD COLUMN IF NOT EXISTS TRANSACAOANTERIOR_ID NUMBER(15);
-- The integration titles that the report of agencies not imported reads (no entity maps the table).
CREATE TABLE IF NOT EXISTS TITULO_INTEGRACION (
	TITULOINTEGRACION_ID NUMBER(15) PRIMARY KEY,
	PUNTOVENTA_ID NUMBER(7),
	FECCORTE DATE,
	FECINTEGRACION TIMESTAMP
);
