package com.lanbemex.ventaboletos.utilerias.archivointegracion;

import com.lanbemex.ventaboletos.utilerias.UtiliteriasFiscal;
import com.lanbemex.ventaboletos.vo.impressaofiscal.AgpImpressoraEcfVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.AgpImpressoraReducaoZVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalReducaoZVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.ImportacionFiscalVO;
import com.lanbemex.ventaboletos.vo.impressaofiscal.SituacaoTributaria;
import com.lanbemex.ventaboletos.vo.impressaofiscal.TipoPendencia;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * This reconciles fiscal-printer tickets against Reducao Z records per printer and date. The
 * result lists are fields that are never cleared, so repeated calls on one instance keep
 * accumulating.
 */
public class ArchivoIntegracionECFReducaoZ {


	private List<AgpImpressoraEcfVO> listAgpEcf = new ArrayList<>();

	private List<AgpImpressoraReducaoZVO> listAgpRedZ = new ArrayList<>();
	
	private List<ImportacionFiscalVO> listEcfValidos = new ArrayList<ImportacionFiscalVO>();

	private List<ImportacionFiscalReducaoZVO> listRedZValidos = new ArrayList<ImportacionFiscalReducaoZVO>();
	
	private List<ImportacionFiscalVO> listEcfInvalidos = new ArrayList<ImportacionFiscalVO>();

	private List<ImportacionFiscalReducaoZVO> listRedZInvalidos = new ArrayList<ImportacionFiscalReducaoZVO>();

	
	/**
	 * Importacion fiscal ECF valida Reduçao z.
	 * 
	 * Responsavel por validar a redução Z de acordo com os boletos de uma determinada impressora.
	 * O metodo agrupa os boletos de acordo com impressora-data e compara com os registros de Redução Z.
	 * O Metodo preenche listas de integração com os registros validos e invalidos para a contabilidade fiscal.
	 * 
	 *
	 * @param listEcf the list ecf (todos os boletos correspondentes a uma determinada redução Z)
	 * @param listRedZ the list red Z
	 */
	public void importacionFiscalECFValidaReducaoZ(List<ImportacionFiscalVO> listEcf, 
			List<ImportacionFiscalReducaoZVO> listRedZ) {

		// Agrupando por Impressora-Data os Registros de ECF
		listAgpEcf = agruparEcf(listEcf);
		
		// Agrupando por Impressora-Data os Registros de Redução Z
		listAgpRedZ = agruparReducaoZ(listRedZ);

		// Registros de ECF sem Redução Z correspondente ficam inconsistentes
		for(AgpImpressoraEcfVO agpEcf: listAgpEcf){
			for(ImportacionFiscalVO ecf: agpEcf.getItens()) {
				if (!listAgpRedZ.contains(new AgpImpressoraReducaoZVO(ecf.getNumImpressora(), ecf.getDataEmissao()))) {
					listEcfInvalidos.add(ecf);
				}
			}
		}
		
		// Only Reducao Z groups drive the check. Tickets with no matching Reducao Z group were
		// already placed in the invalid ticket list above.
		for(AgpImpressoraReducaoZVO agpRedZ: listAgpRedZ){
			
			//Recupera registros Agrupados de ECF de acordo com a chave do agrupamento
			AgpImpressoraEcfVO agpEcf = buscaRegistroEcf(agpRedZ.getNumserie20(), agpRedZ.getDatamov());
			//Sem registros de ECF correspondentes, os registros de Redução Z ficam inconsistentes
			if (agpEcf == null){
				
				// The whole Reducao Z group is marked inconsistent when no ticket group has the
				// same printer and date.
				for(ImportacionFiscalReducaoZVO reZ: agpRedZ.getItens()){
					reZ.setInconsistente(true);
					listRedZInvalidos.add(reZ);
				}
	
			}else {
				//recupera o valor da impressora
				BigDecimal valorEcf = BigDecimal.ZERO;
			
				for(ImportacionFiscalVO ecf: agpEcf.getItens()) {
					// Each ticket is rounded before summing, so the comparison uses the sum of
					// rounded values.
					BigDecimal valorBoleto = UtiliteriasFiscal.arredondar(UtiliteriasFiscal.valorTotalItensECF(ecf));
					valorEcf = valorEcf.add(valorBoleto);
				}
				
				// The summed value is passed through the fiscal formatter and parsed back, so it
				// compares in the formatter's representation.
				String valorFormatado = UtiliteriasFiscal.formataZeroDecimal(valorEcf, 0);
				valorEcf = new BigDecimal(valorFormatado);
				//recupera o valor da redução Z
				BigDecimal valorRedZ = agpRedZ.getItens().get(0).getVendabrutadiaria();

				
				for(ImportacionFiscalReducaoZVO reZ: agpRedZ.getItens()) {
					String tipoMovimento = reZ.getAliquota();
					// Cancellation and discount lines reduce the expected total. getAliquota must
					// not be null.
					if (tipoMovimento.equals(SituacaoTributaria.CANCELADO.getValue()) || tipoMovimento.equals(SituacaoTributaria.DESCONTO.getValue())) {
						BigDecimal valorTrib = reZ.getImposto();
						valorRedZ = valorRedZ.subtract(valorTrib);
					}
				}
				
				//Verificando se coincide o valor da redução z com o total ecf
				if(valorRedZ.compareTo(valorEcf) == 0) {
					//como está correto a redução z vou atualizar as listas de validos
					for(ImportacionFiscalVO ecf: agpEcf.getItens()) {
						listEcfValidos.add(ecf);
					}
					for(ImportacionFiscalReducaoZVO reZ: agpRedZ.getItens()) {
						listRedZValidos.add(reZ);
					}
				//verifica o caso de valorRedZ ser maior que o arquivo de ecf
				} else if(valorRedZ.compareTo(valorEcf) > 0) {
					//podemos lançar o ECF como valido !
					for(ImportacionFiscalVO ecf: agpEcf.getItens()) {
						listEcfValidos.add(ecf);
					}
					//recupera a diferença do valor do boleto com da redução z
					BigDecimal dif = valorRedZ.subtract(valorEcf);
					//atualizar os itens para preencher o valor
					for(ImportacionFiscalReducaoZVO reZv: agpRedZ.getItens()) {
						BigDecimal vendabrutadiaria = reZv.getVendabrutadiaria().subtract(dif);
						reZv.setVendabrutadiaria(vendabrutadiaria);
						listRedZValidos.add(reZv);
					}
					// cria um outro item para o registro de inconsistencia com o tipo
					ImportacionFiscalReducaoZVO reZ = new ImportacionFiscalReducaoZVO(agpRedZ.getItens().get(0));
					reZ.setStatus(TipoPendencia.DIF_RED_Z.toString());
					reZ.setAliquota("01");
					reZ.setImposto(dif);
					reZ.setVendabrutadiaria(dif);
					reZ.setInconsistente(true);

					listRedZInvalidos.add(reZ);
					
				} else if(valorRedZ.compareTo(valorEcf) < 0) {
					//podemos lançar o ECF como valido !
					for(ImportacionFiscalVO ecf: agpEcf.getItens()) {
						listEcfValidos.add(ecf);
					}
					//recupera a diferença do valor do boleto com da redução z
					BigDecimal dif = valorEcf.subtract(valorRedZ);
					//atualizar os itens para preencher o valor	diferença da redução Z
					for(ImportacionFiscalReducaoZVO reZv: agpRedZ.getItens()) {
						BigDecimal vendabrutadiaria = reZv.getVendabrutadiaria().add(dif);
						reZv.setVendabrutadiaria(vendabrutadiaria);
						listRedZValidos.add(reZv);
					}
					// cria um outro item para o registro de inconsistencia com o tipo
					ImportacionFiscalReducaoZVO reZ = new ImportacionFiscalReducaoZVO(agpRedZ.getItens().get(0));
					reZ.setStatus(TipoPendencia.DIF_ECF.toString());
					reZ.setAliquota("01");
					reZ.setImposto(dif);
					reZ.setVendabrutadiaria(dif);
					reZ.setInconsistente(true);
					listRedZInvalidos.add(reZ);
				}
				
			}
			
		}
		
	}

	/**
	 * Busca registro ECF.
	 * 
	 * metodo que identifica o registro de ECF correspondente aos itens agupados pela Redução Z
	 *
	 * @param numserie20 the numserie 20
	 * @param datamov the datamov
	 * @return the agp impressora Ecf VO, ou null se não encontrado
	 */	
	private AgpImpressoraEcfVO buscaRegistroEcf(String numserie20, String datamov){
		try {
			// The lookup matches through equals on a key built from the printer and the date. A
			// miss gives index -1, and get(-1) throws an IndexOutOfBoundsException subtype, which
			// becomes null here.
			int index = listAgpEcf.indexOf(new AgpImpressoraEcfVO(numserie20, datamov));
			return listAgpEcf.get(index);
		}catch (IndexOutOfBoundsException e ) {
			return null;
		}
	}
	
	
	/**
	 * Agrupar reduçao z.
	 *
	 * metodo de agrupar os dados da redução Z para validar os registros do ECF
	 * Os registros devem estar concatenados por IMPRESSORA-DATA
	 * 
	 * 
	 * @param list the list
	 * @return the list
	 */
	private List<AgpImpressoraReducaoZVO> agruparReducaoZ(List<ImportacionFiscalReducaoZVO> list) {
		
		// Records are merged only while consecutive ones share the printer and date. The input
		// must therefore be sorted by that key, or one key splits into several groups.
		List<AgpImpressoraReducaoZVO> agps = new ArrayList<AgpImpressoraReducaoZVO>();
		AgpImpressoraReducaoZVO atual = null;
		
		//interando dentro das redução z para fazer o agrupamento
		for (ImportacionFiscalReducaoZVO redz : list) {
			//intancio o objeto para fazer a comparação do agrupamento dentro do objeto por mim criado
			AgpImpressoraReducaoZVO novo = new AgpImpressoraReducaoZVO(redz.getNumserie20(), redz.getDatamov());
			if(atual == null) {
				atual = novo;
				atual.getItens().add(redz);
			} else if(atual.equals(novo)) {
				atual.getItens().add(redz);
			} else {
				agps.add(atual);
				atual = novo;
				atual.getItens().add(redz);
			}
		}
		// The last open group is added here because the loop only adds a group when the key
		// changes. An empty input yields an empty list.
		if(atual != null)
			agps.add(atual);
		
		return agps;
	}
	
	/**
	 * Agrupar ecf.
	 *
	 * metodo de agrupar os dados do ECF para validar os registros da Redução Z
	 * Os registros devem estar concatenados por IMPRESSORA-DATA
	 * 
	 * @param list the list of ecf
	 * @return the list
	 */
	private List<AgpImpressoraEcfVO> agruparEcf(List<ImportacionFiscalVO> list) {
		
		// This uses the same consecutive-key grouping as the Reducao Z grouping, so ticket input
		// must also be sorted by printer and date.
		List<AgpImpressoraEcfVO> agps = new ArrayList<AgpImpressoraEcfVO>();
		AgpImpressoraEcfVO atual = null;
		//interando dentro dos registros de ECF para fazer o agrupamento
		for (ImportacionFiscalVO ecf : list) {
			//intancio o objeto para fazer a comparação do agrupamento dentro do objeto por mim criado
			AgpImpressoraEcfVO novo = new AgpImpressoraEcfVO(ecf.getNumImpressora(), ecf.getDataEmissao());
			if(atual == null) {
				atual = novo;
				atual.getItens().add(ecf);
			} else if(atual.equals(novo)) {
				atual.getItens().add(ecf);
			} else {
				agps.add(atual);
				atual = novo;
				atual.getItens().add(ecf);
			}
		}
		if(atual != null)
			agps.add(atual);
		
		return agps;
	}

	//getters
	public List<AgpImpressoraEcfVO> getListAgpEcf() {
		return listAgpEcf;
	}

	public List<AgpImpressoraReducaoZVO> getListAgpRedZ() {
		return listAgpRedZ;
	}

	public List<ImportacionFiscalVO> getListEcfValidos() {
		return listEcfValidos;
	}

	public List<ImportacionFiscalReducaoZVO> getListRedZValidos() {
		return listRedZValidos;
	}

	public List<ImportacionFiscalVO> getListEcfInvalidos() {
		return listEcfInvalidos;
	}
	
	public List<ImportacionFiscalReducaoZVO> getListRedZInvalidos() {
		return listRedZInvalidos;
	}

	
}
