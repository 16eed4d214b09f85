-- The check-in reports read the user of an automatic check-in (CHECKIN_AUTOMATICO.USUARIO_ID), which
-- the stand-in table of V50 lacks.
ALTER TABLE CHECKIN_AUTOMATICO ADD COLUMN IF NOT EXISTS USUARIO_ID NUMBER(7);
