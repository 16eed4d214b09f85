-- The seed device is saved as the device window saves one, with its blocked flag set (not
-- blocked), so the device list can show it.
UPDATE DISPOSITIVO_EMBARCADA SET IND_DISP_BLOQUEADO = 0 WHERE IMEI = '350000000000001' AND IND_DISP_BLOQUEADO IS NULL;
