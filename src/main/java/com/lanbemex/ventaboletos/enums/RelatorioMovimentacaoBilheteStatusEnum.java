/*
 * Report movement statuses, each with a screen label used by toString and a report status text.
 * Some also carry a list of earlier status texts. getListaOrdenada returns all constants sorted by
 * screen label.
 */
package com.lanbemex.ventaboletos.enums;

import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public enum RelatorioMovimentacaoBilheteStatusEnum {

	VENDIDO("Vendido", "VENDIDO")
	,CANCELADO("Cancelado", "CANCELADO")
	,DEVOLVIDO("Devolvido", "DEVOLVIDO")
	,CANCELADO_EMERGENCIAL("Cancelado emergencial", "CANCEC. EMERG")
	,TROCA("Troca", "TROCA", "TROCA PASSAGEM")
	,TRANSFERENCIA("Transferência", "TRANSFERIDO", "TRANSFERÊNCIA")
	,REATIVACAO("Reativação", "CHECKIN REATIVADO", "REATIVADO")
	,TROCA_TITULARIDADE("Troca de Titularidade", "TITULARIDADE TROCADA", "TROCA TITULARIDADE")
	,TROCA_POLTRONA("Troca de Poltrona", "POLTRONA ALTERADA", "TROCA POLTRONA")
	,NO_SHOW("No-Show", "NO-SHOW")
	,CHECK_IN("Check-in", "CHECK-IN")
	,ENTREGA("Entrega", "ENTREGUE")
	,RESERVA("Reserva", "RESERVA", "CONFIRMA RESERVA", "LIBERA RESERVA")
	;
	
	private String descricaoTela;
	private String statusRelatorio;
	private List<String> statusRelatorioAnterior;
	
	/**
	 * Every two-argument constant uses this constructor, because Java prefers a fixed-arity
	 * constructor over varargs. So statusRelatorioAnterior stays null for VENDIDO, NO_SHOW and the
	 * other two-argument constants.
	 */
	RelatorioMovimentacaoBilheteStatusEnum(String descricaoTela, String statusRelatorio) {
		this.descricaoTela = descricaoTela;
		this.statusRelatorio = statusRelatorio;
	}
	
	RelatorioMovimentacaoBilheteStatusEnum(String descricaoTela, String statusRelatorio, String ... statusRelatorioAnterior) {
		this.descricaoTela = descricaoTela;
		this.statusRelatorio = statusRelatorio;
		
		if(statusRelatorioAnterior != null) {
			this.statusRelatorioAnterior = Arrays.asList(statusRelatorioAnterior);
		}
	}

	public String getDescricaoTela() {
		return descricaoTela;
	}

	public String getStatusRelatorio() {
		return statusRelatorio;
	}

	/**
	 * Returns null for constants built with two arguments, such as VENDIDO. RESERVA gives a
	 * fixed-size list of its two extra texts, CONFIRMA RESERVA and LIBERA RESERVA.
	 */
	public List<String> getStatusRelatorioAnterior() {
		return statusRelatorioAnterior;
	}
	
	@Override
	public String toString() {
		return this.descricaoTela;
	}
	
	/**
	 * values() returns a new array on each call, so sorting the list backed by it leaves
	 * declaration order untouched. The result is fixed-size. compareToIgnoreCase puts a prefix
	 * first, so Cancelado comes before Cancelado emergencial.
	 */
	public static List<RelatorioMovimentacaoBilheteStatusEnum> getListaOrdenada(){
		List<RelatorioMovimentacaoBilheteStatusEnum> listaOrdenada = Arrays.asList(RelatorioMovimentacaoBilheteStatusEnum.values());
		Collections.sort(listaOrdenada, new Comparator<RelatorioMovimentacaoBilheteStatusEnum>() {
			@Override
			public int compare(RelatorioMovimentacaoBilheteStatusEnum o1, RelatorioMovimentacaoBilheteStatusEnum o2) {
				return o1.getDescricaoTela().compareToIgnoreCase(o2.getDescricaoTela());
			}
		});
		return listaOrdenada;
	}
}
