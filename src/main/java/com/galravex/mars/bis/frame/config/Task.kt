package com.galravex.mars.bis.frame.config

//任务
class Task(val id: Int, // 任务id
           val gold: Int, // 任务奖励
           val isOpen: Boolean // 是否开启
)
