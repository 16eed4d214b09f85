/*
 * Runs the DAO's gerarVendaEmbarcada for a VendaEmbarcadaVO and turns four known failure types
 * into numeric result codes instead of exceptions, logging each one first.
 */
package com.lanbemex.ventaboletos.service.impl;

import com.lanbemex.ventaboletos.dao.CajaDAO;
import com.lanbemex.ventaboletos.dao.hibernate.CajaHibernateDAO;
import com.lanbemex.ventaboletos.exception.BusinessException;
import com.lanbemex.ventaboletos.exception.VendaEmbarcadaBoletoException;
import com.lanbemex.ventaboletos.exception.VendaEmbarcadaBoletoFormapagoException;
import com.lanbemex.ventaboletos.exception.VendaEmbarcadaCajaException;
import com.lanbemex.ventaboletos.exception.VendaEmbarcadaCajaFormapagoException;
import com.lanbemex.ventaboletos.service.VendaEmbarcadaService;
import com.lanbemex.ventaboletos.vo.caja.VendaEmbarcadaVO;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("VendaEmbarcadaService")
public class VendaEmbarcadaServiceImpl implements VendaEmbarcadaService {
	
	private static Logger log = Logger.getLogger(CajaHibernateDAO.class);
	
	@Autowired
	CajaDAO cajaDao;

	@Override
	public int gerarVendaEmbarcada(VendaEmbarcadaVO vendaEmbarcada)
			throws BusinessException {
		// Result codes are 0 for success, 1 for VendaEmbarcadaBoletoException, 2 for
		// VendaEmbarcadaBoletoFormapagoException, 3 for VendaEmbarcadaCajaException and 4 for
		// VendaEmbarcadaCajaFormapagoException; callers must check both the code and a possible
		// BusinessException.
		try{
			cajaDao.gerarVendaEmbarcada(vendaEmbarcada);
			return 0;
		}catch(VendaEmbarcadaBoletoException e){
			log.error(e.getMessage(), e);
			return 1;
		}catch(VendaEmbarcadaBoletoFormapagoException e){
			log.error(e.getMessage(), e);
			return 2;
		}catch(VendaEmbarcadaCajaException e){
			log.error(e.getMessage(), e);
			return 3;
		}catch(VendaEmbarcadaCajaFormapagoException e){
			log.error(e.getMessage(), e);
			return 4;
		}catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new BusinessException(e.getMessage(), e);
		}
	}

}
