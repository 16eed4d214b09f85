/*
 * Shows the informational notice about companies without a printing layout when the list is
 * non-empty and the sale type is one of the two in getLsTpvLayoutImpressora.
 */
package com.lanbemex.ventaboletos.utilerias.mensaje;

import com.lanbemex.utileriascomunes.Constantes;

import java.util.ArrayList;
import java.util.List;

public class MensajeEmpresaSemLayoutImpressora {

	public static void validarEmpresasLayoutImpressao(List<Long> lsEmpresasSemLayoutImpressao
										, Long tpVenta) {
		
		// A null list throws here, while a null tpVenta is just not found.
		if (!lsEmpresasSemLayoutImpressao.isEmpty() && getLsTpvLayoutImpressora().contains(tpVenta)) {
			MensagemHelper.exibirDialogoInformacao("FrmInformaParamConsulta.msg.usuarioEmpresaSemLayoutImpressora");
		}
	}

	
	private static List<Long> getLsTpvLayoutImpressora() {
		List<Long> lsTpvs = new ArrayList<Long>();
		lsTpvs.add(Constantes.TPV_BOLETO_ABIERTO);
		lsTpvs.add(Constantes.TPV_DIRECTO_NORMAL);
		
		return lsTpvs;
	}
	
}
