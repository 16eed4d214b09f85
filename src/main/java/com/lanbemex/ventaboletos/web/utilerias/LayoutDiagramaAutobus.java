/*
 * Chooses the background images for the vehicle seat diagram: train images when the
 * DIAGRAMA_AUTOBUS_TREM custom is enabled, otherwise the bus image. The setting is read on every
 * call, so a change to it takes effect on the next diagram drawn.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import com.lanbemex.ventaboletos.utilerias.ApplicationProperties;
import com.lanbemex.ventaboletos.utilerias.CustomEnum;

/**
 *	Classe para identificar qual será o layout do diagrama do autobus, conforme o custom DIAGRAMA_AUTOBUS_TREM esteja habilitado.
 */
public class LayoutDiagramaAutobus {

	/**
	 * Both bus constants point to the same image; only the train layout has separate first and
	 * second images.
	 */
	private static final String DIAGRAMA_ONIBUS_1 = "gui/img/background_onibus.png";
	private static final String DIAGRAMA_ONIBUS_2 = "gui/img/background_onibus.png";

	private static final String DIAGRAMA_TREM_1 = "gui/img/background_trem_1.png";
	private static final String DIAGRAMA_TREM_2 = "gui/img/background_trem_2.png";

	public static String getDiagramaAutobus1() {
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.DIAGRAMA_AUTOBUS_TREM.getDescricao())) {
			return DIAGRAMA_TREM_1;
		} else {
			return DIAGRAMA_ONIBUS_1;
		}
	}

	public static String getDiagramaAutobus2() {
		if (ApplicationProperties.getInstance().isCustomHabilitado(CustomEnum.DIAGRAMA_AUTOBUS_TREM.getDescricao())) {
			return DIAGRAMA_TREM_2;
		} else {
			return DIAGRAMA_ONIBUS_2;
		}
	}
}
