-- The embarked revenue per run report reads BOLETO_CHECKIN with native SQL only; no entity maps it,
-- so the schema from the mappings lacks it (the check-in reports' file creates it too, with the same
-- columns).
CREATE TABLE IF NOT EXISTS BOLETO_CHECKIN (
	BOLETOCHECKIN_ID NUMBER(15) PRIMARY KEY,
	BOLETOORIGINAL_ID NUMBER(15),
	USUARIO_ID NUMBER(7),
	DATAVENDA DATE,
	DATACANCELADO DATE,
	DATAREMARCACAO DATE,
	FECMODIF DATE
);
-- The same report reads the run's own bus diagram (CORRIDA.DIAGRAMAAUTOBUS_ID) before the roster's,
-- which the run mapping lacks.
ALTER TABLE CORRIDA ADD COLUMN IF NOT EXISTS DIAGRAMAAUTOBUS_ID NUMBER(7);
-- The rebooking and transfer report reads the fiscal counter (CCF) of the Z reduction of each
-- ticket's printer, which the reduction mapping lacks.
ALTER TABLE FISCAL_R2 ADD COLUMN IF NOT EXISTS CCF VARCHAR2(10);
-- The agency revenue report reads the agency code of a point of sale's commission settings
-- (PTOVTA_COMISSAO.CODAG), which the settings mapping lacks.
ALTER TABLE PTOVTA_COMISSAO ADD COLUMN IF NOT EXISTS CODAG NUMBER(10);
