-- AGER free-pass report: its SQL reads the ticket's TPP amount and occupation type, columns the
-- ticket's mapping lacks.
ALTER TABLE VTABOL.BOLETO ADD COLUMN IF NOT EXISTS IMPORTETPP NUMBER(7,2);
ALTER TABLE VTABOL.BOLETO ADD COLUMN IF NOT EXISTS TIPOOCUPACION_ID NUMBER(7);
