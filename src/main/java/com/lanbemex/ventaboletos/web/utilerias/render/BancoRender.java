/*
 * Renders a PtovtaAgencia as a listbox row with two cells, a bank text and an account-type
 * description, and keeps the entity on the row under "data".
 */
package com.lanbemex.ventaboletos.web.utilerias.render;

import com.lanbemex.ventaboletos.entidad.PtovtaAgencia;

import org.zkoss.zul.Listcell;
import org.zkoss.zul.Listitem;
import org.zkoss.zul.ListitemRenderer;

public class BancoRender implements ListitemRenderer {

	public void render(Listitem lstm, Object o) throws Exception {
		PtovtaAgencia pto = (PtovtaAgencia) o;
		StringBuilder banco = new StringBuilder("");
		StringBuilder tipo = new StringBuilder("");

		if (pto.getInstiFinanceiraId() != null) {
			if (pto.getInstiFinanceiraId().getCodigo() != null)
				banco.append(pto.getInstiFinanceiraId().getCodigo());
			if (pto.getInstiFinanceiraId().getNome() != null) {
				// The separator is added only after a code, so code 341 with name X gives "341 -
				// X", and a name with no code gives just "X".
				if (!banco.toString().isEmpty())
					banco.append(" - ");

				banco.append(pto.getInstiFinanceiraId().getNome());
			}
		}
		if (pto.getTipo() != null) {
			// Only the type "CC" selects the current-account description. Any other non-null type
			// falls to the savings description.
			tipo.append(pto.getTipo().equals("CC")?PtovtaAgencia.enumTipoConta.CONTACORRENTE.descricao():PtovtaAgencia.enumTipoConta.POUPANCA.descricao());
		}
		// With neither bank code nor name, the row gets no cells and no "data" attribute, so the
		// account type is not shown either.
		if (!banco.toString().isEmpty()) {
			Listcell lc = new Listcell(banco.toString());
			lc.setParent(lstm);
			
			lc = new Listcell(tipo.toString());
			lc.setParent(lstm);

			lstm.setAttribute("data", pto);

		}
		

	}

}
