/*
 * Builds CNAB remittance files (ArquivoRemessa) for a company's FechamentoBoleto records and
 * checks whether boletos can be sent. remessa looks up the company's bank code, maps it to a
 * BancoLayout and dispatches to the matching layout-specific generator in RemessaCNABBancosDAO.
 * atualizaRemessa passes a generated file back to the DAO. temPermissao reads the USA_REMESSA_CNAB
 * constant, while boletosOk and boletosAEnviar inspect a list of boletos.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.ArquivoRemessa;
import com.lanbemex.ventaboletos.dao.ConstanteDAO;
import com.lanbemex.ventaboletos.dao.RemessaCNABBancosDAO;
import com.lanbemex.ventaboletos.entidad.Constante;
import com.lanbemex.ventaboletos.entidad.Empresa;
import com.lanbemex.ventaboletos.entidad.FechamentoBoleto;
import com.lanbemex.ventaboletos.enuns.BancoLayout;
import com.lanbemex.ventaboletos.service.ArquivoRemessaCNAB;
import com.lanbemex.ventaboletos.utils.NossoNumeroUtils;

import java.util.Date;
import java.util.Iterator;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("arquivoRemessaCNAB")
public class ArquivoRemessaCNABImpl implements ArquivoRemessaCNAB {
    @Autowired
	private RemessaCNABBancosDAO remessaCNABBancosDAO;
	
    @Autowired
    private ConstanteDAO constanteDAO;

	@Override
	public List<FechamentoBoleto> obtenerTodos() {
		return remessaCNABBancosDAO.obtenerTodos();
	}

	@Override
	public FechamentoBoleto obtenerID(Long id) {
		return remessaCNABBancosDAO.obtenerID(id);
	}

	@Override
	@Transactional
	public FechamentoBoleto suscribir(FechamentoBoleto entidad) {
		return remessaCNABBancosDAO.suscribir(entidad);
	}

	@Override
	@Transactional
	public FechamentoBoleto actualizacion(FechamentoBoleto entidad) {
		return remessaCNABBancosDAO.actualizacion(entidad);
	}

	@Override
	@Transactional
	public void borrar(FechamentoBoleto entidad) {
		remessaCNABBancosDAO.borrar(entidad);
	}

	@Override
	public List<FechamentoBoleto> obtenerTodosParaRemessa(Empresa empresa, Date dataDe, Date dataAte, Boolean reenviar) {
		return remessaCNABBancosDAO.obtenerTodosParaRemessa(empresa, dataDe, dataAte, reenviar);
	}

	@Override
	public ArquivoRemessa remessa(Empresa empresa, Date dataDe, Date dataAte, Boolean reenviar) {
		// Eight layouts are handled, each in its own branch. Any other BancoLayout value,
		// including null, falls through to return null.
		BancoLayout banco = BancoLayout.getInstanceByCodBanco(remessaCNABBancosDAO.findBanco(empresa));
		try {
			if (BancoLayout.BRADESCO_400_Envio.equals(banco)) {
		    	return remessaCNABBancosDAO.remessaBradesco(empresa, dataDe, dataAte, reenviar);
		    }
		    if (BancoLayout.SANTANDER_400_Envio.equals(banco)) {
		    	return remessaCNABBancosDAO.remessaSantander(empresa, dataDe, dataAte, reenviar);
		    }
		    if (BancoLayout.MERCANTIL_400_Envio.equals(banco)) {
		    	return remessaCNABBancosDAO.remessaMercantil(empresa, dataDe, dataAte, reenviar);
		    }
		    if (BancoLayout.ITAU_400_Envio.equals(banco)) {
		    	return remessaCNABBancosDAO.remessaItau(empresa, dataDe, dataAte, reenviar);
		    }
		    if (BancoLayout.BB_240_Envio.equals(banco)) {
		    	return remessaCNABBancosDAO.remessaBancoBrasil(empresa, dataDe, dataAte, reenviar);
		    }
		    if (BancoLayout.SICOOB_240_Envio.equals(banco)) {
		    	return remessaCNABBancosDAO.remessaSicoob(empresa, dataDe, dataAte, reenviar);
		    }
		    if (BancoLayout.SAFRA_400_Envio.equals(banco)) {
		    	return remessaCNABBancosDAO.remessaSafra(empresa, dataDe, dataAte, reenviar);
		    }
		    if (BancoLayout.CAIXA_400_Envio.equals(banco)) {
		    	return remessaCNABBancosDAO.remessaCaixa (empresa, dataDe, dataAte, reenviar);
		    }
		    return null;
		}
		catch(RuntimeException re) {
		    throw re;
		}
		catch (Exception e) {
		    e.printStackTrace();
		    return null;
		}
	}
	
	

	@Override
	public Boolean atualizaRemessa(Empresa empresa, ArquivoRemessa arquivoRemessa) throws Exception {
		return remessaCNABBancosDAO.atualizaRemessa(empresa, arquivoRemessa);
	}

	@Override
	public List<Empresa> getEmpresas() {
		return remessaCNABBancosDAO.getEmpresas();
	}

	
	@Override
	public boolean temPermissao() {
	    final Constante cons = constanteDAO.buscarPorNomeConstante("USA_REMESSA_CNAB");
	    // True only when the constant exists, is active and its value is "true" in any letter
	    // case. A missing constant, an inactive one, a null value or any other text such as "yes"
	    // gives false.
	    return 
		cons == null || 
			    !cons.getActivo() || 
			    cons.getValorconstante() == null || 
			    !cons.getValorconstante().equalsIgnoreCase("true") ? false : true;
	}
	
    @Override
	public boolean boletosOk(List<FechamentoBoleto> boletos) {
    	BancoLayout banco = null;
    	
    	// The bank is resolved once, from the first boleto's company, and that layout is used to
    	// validate every nosso número in the list. The first invalid number returns false; a null
    	// or empty list returns true.
    	if (boletos != null && ! boletos.isEmpty()) {
	    	for (FechamentoBoleto fechamentoBoleto: boletos) {
	    		if (banco == null) banco = BancoLayout.getInstanceByCodBanco(remessaCNABBancosDAO.findBanco(fechamentoBoleto.getFechamentoCntcorrente().getEmpresa()));
	    		if (! NossoNumeroUtils.validaNossoNumero(fechamentoBoleto.getNossonumero(), banco)) return false;
	    	}
    	}
    	return true;
    }
    
    @Override
	public boolean boletosAEnviar(List<FechamentoBoleto> boletos) {
    	boolean toReturn = Boolean.FALSE;
    	
    	// Returns true as soon as one boleto has a null remessaId. A null or empty list, or one
    	// where every boleto already has a remessaId, returns false.
    	if (boletos != null && ! boletos.isEmpty()) {
    		Iterator<FechamentoBoleto> it = boletos.iterator();
	    	while (it.hasNext()) {
	    		FechamentoBoleto fechamentoBoleto = it.next();
	    		if (fechamentoBoleto.getRemessaId() == null) return Boolean.TRUE;
	    	}
    	}
    	return toReturn;
    }
}
