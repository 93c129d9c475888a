SELECT emp.idEmpresa, emp.nomeRazao, emp.prefixo, emp.cnpj, emp.aliquotaDesconto, ue.idLocal
FROM Usuario_Empresa ue
INNER JOIN Empresa emp ON (emp.idEmpresa = ue.Empresa_idEmpresa)
WHERE ue.Usuario_idUsuario = ?
ORDER BY emp.prefixo
