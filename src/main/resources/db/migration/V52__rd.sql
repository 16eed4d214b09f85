-- The embarked revenue per run report reads BOLETO_CHECKIN (created by V50 for the check-in reports).
-- The same report reads the run's own bus diagram (CORRIDA.DIAGRAMAAUTOBUS_ID) before the roster's,
-- which the run mapping lacks.
ALTER TABLE CORRIDA ADD COLUMN IF NOT EXISTS DIAGRAMAAUTOBUS_ID NUMBER(7);
-- The rebooking and transfer report reads the fiscal counter (CCF) of the Z reduction of each
-- ticket's printer, which the reduction mapping lacks.
ALTER TABLE FISCAL_R2 ADD COLUMN IF NOT EXISTS CCF VARCHAR2(10);
-- The agency revenue report reads the agency code of a point of sale's commission settings
-- (PTOVTA_COMISSAO.CODAG), which the settings mapping lacks.
ALTER TABLE PTOVTA_COMISSAO ADD COLUMN IF NOT EXISTS CODAG NUMBER(10);
