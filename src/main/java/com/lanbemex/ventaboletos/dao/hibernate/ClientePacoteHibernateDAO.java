/*
 * Looks up ClientePacote data by CPF/CNPJ and returns it as ClientePacoteVO objects built straight
 * from an HQL constructor expression, ordered by razaoSocial. The query text and a name-to-value
 * parameter map are assembled together, then each map entry is bound before the query executes.
 */
package com.lanbemex.ventaboletos.dao.hibernate;

import com.lanbemex.ventaboletos.dao.ClientePacoteDAO;
import com.lanbemex.ventaboletos.entidad.ClientePacote;
import com.lanbemex.ventaboletos.vo.busquedapacotes.ClientePacoteVO;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.hibernate.Query;
import org.hibernate.SessionFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Repository;

@Repository("clientePacoteDAO")
public class ClientePacoteHibernateDAO extends GenericHibernateDAO<ClientePacote, Long> implements ClientePacoteDAO{

	@Autowired
	public ClientePacoteHibernateDAO(
			@Qualifier("sessionFactory")	SessionFactory sessionFactory) {
		setSessionFactory(sessionFactory);
	}

	
	@Override
	public List<ClientePacoteVO> busquedaDatosClientePacote(String cpfCnpj) {
		List<ClientePacoteVO> clientePacoteVOs = new ArrayList<>();
		// A blank or null document skips the query entirely and the empty list is returned.
		if(StringUtils.isNotBlank(cpfCnpj)) {
			Map<String, Object> parametros = new HashMap<>();
			
			StringBuilder sQuery = new StringBuilder();
			// The NEW expression needs a ClientePacoteVO constructor whose parameters match these
			// fourteen columns in this order; DISTINCT drops rows whose selected values are all
			// identical.
			sQuery.append("SELECT DISTINCT NEW com.lanbemex.ventaboletos.vo.busquedapacotes.ClientePacoteVO(cp.razaoSocial, cp.cpfCnpj, cp.tipoPessoa, cp.descemail, cp.desctelefone, cp.descfax, cp.cep, ")
			.append("cp.endereco, cp.numero, cp.complemento, cp.pais, cp.estado, cp.cidade, cp.bairro) ")
			.append("FROM ClientePacote cp ");
				
				
			if(StringUtils.isNotBlank(cpfCnpj)) {
				sQuery.append("WHERE cp.cpfCnpj = :cpfCnpj ");
				// Only digits are kept before binding, e.g. 123.456.789-09 becomes 12345678909, so
				// stored values must be digit-only to match.
				parametros.put("cpfCnpj", cpfCnpj.replaceAll("[^0-9]", ""));
			}
				
			sQuery.append("ORDER BY cp.razaoSocial ");
		
			Query qr = getSession().createQuery(sQuery.toString());
			for(Map.Entry<String,Object> parametro : parametros.entrySet()) {
				qr.setParameter(parametro.getKey(), parametro.getValue());
			}
			clientePacoteVOs = qr.list();
		}
		return clientePacoteVOs;
	}
	
}
