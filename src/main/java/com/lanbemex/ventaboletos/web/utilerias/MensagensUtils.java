/*
 * Shows ZK message boxes of four kinds: information, exclamation, error and yes/no question. Each
 * goes through showMessage with its own buttons and icon style.
 */
package com.lanbemex.ventaboletos.web.utilerias;

import org.zkoss.util.resource.Labels;
import org.zkoss.zhtml.Messagebox;

public class MensagensUtils {

	private MensagensUtils() {}

	public static int showMessageInformation(String labelMensagem,
			String tituloMenssagem) {
		return showMessage(labelMensagem, tituloMenssagem, Messagebox.OK, "z-msgbox z-msgbox-information");

	}

	public static int showMessageExclamation(String labelMensagem,
			String tituloMenssagem) {
		return showMessage(labelMensagem, tituloMenssagem, Messagebox.OK, "z-msgbox z-msgbox-exclamation");
	}

	public static int showMessageError(String labelMensagem,
			String tituloMenssagem) {
		return showMessage(labelMensagem, tituloMenssagem, Messagebox.OK, "z-msgbox z-msgbox-error");
	}

	public static int showMessageQuestion(String labelMensagem,
			String tituloMenssagem) {
		return showMessage(labelMensagem, tituloMenssagem, Messagebox.YES | Messagebox.NO, "z-msgbox z-msgbox-question");
	}

	private static int showMessage(String labelMensagem,
			String tituloMenssagem, int botoesMensagem, String iconeMensagem) {
		try {
			// Each argument is tried as a label key and used as literal text when no label exists,
			// so callers may pass either.
			String label = Labels.getLabel(labelMensagem)==null ? labelMensagem : Labels.getLabel(labelMensagem);
			String titulo = Labels.getLabel(tituloMenssagem)==null ? tituloMenssagem : Labels.getLabel(tituloMenssagem);
			return Messagebox.show(label, titulo, botoesMensagem, iconeMensagem);
		} catch (InterruptedException e) {
			// If waiting for the box is interrupted, the interrupt flag is restored and OK is
			// returned, even for the question box.
			Thread.currentThread().interrupt();
		}
		return Messagebox.OK;
	}
}
